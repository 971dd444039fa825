package com.evnero.geomfrog.base.adapter

/** The older gallery's list of saved drawings: the program's gallery adapter (cover and time). */
typealias DrawHistoryAdapter = com.evnero.geomfrog.view.adapter.PaintAdapter
