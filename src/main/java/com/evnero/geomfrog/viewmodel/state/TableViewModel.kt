/*
 * Declares an empty ViewModel that adds nothing to CommonViewModel.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.common.base.CommonViewModel

class TableViewModel : CommonViewModel()
