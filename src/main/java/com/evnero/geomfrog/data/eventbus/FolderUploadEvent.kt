/*
 * Carries one mutable folder id as an event payload.
 */
package com.evnero.geomfrog.data.eventbus

class FolderUploadEvent(
    var folderId: Int
)
