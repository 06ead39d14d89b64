/*
 * A view model with no state, also reachable as PermissionsViewModel.
 */
package permissions

import androidx.lifecycle.ViewModel

class PermissionViewModel : ViewModel()

typealias PermissionsViewModel = PermissionViewModel
