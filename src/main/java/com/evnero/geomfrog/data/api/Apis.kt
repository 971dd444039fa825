/*
 * Gathers the server request addresses as constants, each one BASE plus a path, next to a key
 * pair. Because const values are inlined where they are used, Kotlin and Java callers read them as
 * plain static strings.
 */
package com.evnero.geomfrog.data.api

/**
 * The older code's API addresses: the same gateway as its literal paths
 * (apigateway.notes-cloud.example/release/api/...). Where a name is one the program also calls,
 * the path is the program's. The gateway key pair is not in the tree: these are placeholders
 * (the stand-in server checks no signature).
 */
object Apis {
    const val secretId = "AKID-placeholder"
    const val secretKey = "placeholder-secret-key"

    /**
     * BASE is private, so only the full addresses are visible outside. It ends in a slash, so the
     * paths below start without one.
     */
    private const val BASE = "https://apigateway.notes-cloud.example/release/api/"
    /**
     * The paths fall into groups by their first segment: files/, folders/, team/ and comment/.
     */
    const val AddCard = BASE + "files/addCard"
    const val AddCategory = BASE + "folders/addCategory"
    const val AddFolder = BASE + "folders/addFolder"
    const val AddInsideFolder = BASE + "folders/addInsideFolder"
    const val AddTeamFolder = BASE + "folders/addTeamFolder"
    const val AddWebCard = BASE + "files/addWebCard"
    const val CARD_COMMENT = BASE + "comment/comment"
    const val CardLabel = BASE + "files/cardLabel"
    const val CollectFolder = BASE + "folders/collectFolder"
    const val DiscoveryFolder = BASE + "folders/discoveryFolder"
    const val DiscoveryLabels = BASE + "folders/discoveryLabels"
    const val FolderHistory = BASE + "folders/folderHistory"
    const val FolderLabel = BASE + "folders/folderLabel"
    const val GetCard = BASE + "files/getCard"
    const val GetFolder = BASE + "folders/getFolder"
    /**
     * The name and the path differ in form: the path is lower case and plural.
     */
    const val GetImage = BASE + "files/getimages"
    const val GetInsideFolder = BASE + "folders/getInsideFolder"
    /**
     * The path spells getMyspace with a lower-case s.
     */
    const val GetMySpace = BASE + "folders/getMyspace"
    const val GetResult = BASE + "files/getResult"
    const val GetSearchCount = BASE + "files/getSearchCount"
    const val InvateCode = BASE + "team/invateCode"
    const val MoveToFolder = BASE + "files/moveToFolder"
    const val MultipleChoice = BASE + "files/multipleChoice"
    /**
     * MultipleChoice's path with a further v2 segment.
     */
    const val MultipleChoiceV2 = BASE + "files/multipleChoice/v2"
    const val OperateFolder = BASE + "folders/operateFolder"
    const val OperateInsideFolder = BASE + "folders/operateInsideFolder"
    const val RemoveFolder = BASE + "folders/removeFolder"
    const val Search = BASE + "files/search"
    const val SearchCard = BASE + "files/searchCard"
    const val SearchFolder = BASE + "folders/searchFolder"
    const val SetCard = BASE + "files/setCard"
    const val SetFolder = BASE + "folders/setFolder"
    const val SetInsideFolder = BASE + "folders/setInsideFolder"
    /**
     * This one sits under folders/, unlike the other card paths under files/.
     */
    const val SortCard = BASE + "folders/sortCard"
    const val TeamMember = BASE + "team/teamMember"
    const val TeamMutilChoice = BASE + "team/teamMutilChoice"
    const val TransferData = BASE + "folders/transferData"
    const val TransferFolder = BASE + "folders/transferFolder"
    const val UpdateCard = BASE + "files/updateCard"
}
