package com.evnero.geomfrog.folder.ui.search.fragment

/** The older name of the program's web search tab (Baidu for "type" 0, Bing for 1). */
typealias MixSearchFragment = com.evnero.geomfrog.view.ui.lib.find.ai.WebSearchFragment
