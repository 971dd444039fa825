/*
 * Captures List<MemberBean?>? as a runtime type so Gson can deserialize member lists.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import com.evnero.geomfrog.model.bean.MemberBean
import com.google.gson.reflect.TypeToken

class MemberListTypeToken : TypeToken<List<MemberBean?>?>() {
    }
