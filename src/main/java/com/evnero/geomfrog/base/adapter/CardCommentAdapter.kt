package com.evnero.geomfrog.base.adapter

/** The older card screen's comment list: the program's comment rows. */
typealias CardCommentAdapter = com.evnero.geomfrog.view.adapter.CardCommentAdapter
