/*
 * Renders the property picker inside a modal bottom sheet as a lazy list with a header row and one
 * selectable row per property of the current user. The two State values are read inside the
 * composable, so a new user model or a newly selected property id recomposes the list. Tapping a
 * row passes the property id to DashboardViewModel, shows a short toast, then hides the sheet on
 * the given coroutine scope.
 */
package net.garlevel.hbt_wallet.features.home.composables

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.home.HomeFragment
import net.garlevel.hbt_wallet.features.home.viewmodels.DashboardViewModel
import net.garlevel.hbt_wallet.models.AdjustedUserModel

internal class HomeColumnContent(
    private val dashboardUserModel: State<AdjustedUserModel?>,
    private val currentProperty: State<Int?>,
    private val viewModel: DashboardViewModel,
    private val fragment: HomeFragment,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(jetpackComposeContentRecomposeScope: ColumnScope) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 1.dp)
                .padding(bottom = 56.dp)
                .background(colorResource(R.color.white))
        ) {
            item(content = HomeComposableSingletons.propertyListHeader)
            val userModel = dashboardUserModel.value
            // A null user or a null property list gives an empty list, so only the header row is
            // shown.
            val items = userModel?.user?.properties ?: emptyList()
            // With a null key, rows are keyed by their position in the list.
            items(items.size, null) {
                val model = items.get(it)
                // With no current property, -1 is passed. A property with no id is selected as -1.
                // requireActivity throws if the fragment is not attached.
                PropertySelectItem(
                    property = model,
                    currentProperty = currentProperty.value ?: -1,
                    select = {
                        viewModel.selectCurrentProperty(model.propertyId ?: -1)
                        val activity: FragmentActivity = fragment.requireActivity()
                        val string: String = "Selected property: " + model.name
                        val toast: Toast = Toast.makeText(activity, string, Toast.LENGTH_SHORT)
                        toast.show()
                        coroutineScope.launch {
                            // hide is launched rather than awaited, so the toast appears before
                            // the sheet has finished closing.
                            modalBottomSheetState.hide()
                        }
                    }
                )
            }
        }
    }
}
