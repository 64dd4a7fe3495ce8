package net.garlevel.hbt_wallet.features

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each bottom-navigation tab its own NavHostFragment and back stack, one per graph in
 * [navGraphIds] (in the menu's order). A tab's host is created the first time the tab is shown;
 * switching tabs keeps each tab's screens, reselecting a tab returns it to its start, and Back on
 * another tab's start returns to the first tab. Returns the shown tab's NavController.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    val tagOf = { index: Int -> "bottomNavigation#$index" }
    val indexOf = { itemId: Int -> (0 until menu.size()).first { menu.getItem(it).itemId == itemId } }
    val firstTag = tagOf(0)

    fun hostFor(index: Int): NavHostFragment {
        (fragmentManager.findFragmentByTag(tagOf(index)) as NavHostFragment?)?.let { return it }
        val host = NavHostFragment.create(navGraphIds[index])
        fragmentManager.beginTransaction().add(containerId, host, tagOf(index)).commitNow()
        return host
    }

    var selectedTag = tagOf(indexOf(selectedItemId))
    val first = hostFor(indexOf(selectedItemId))
    fragmentManager.beginTransaction().setPrimaryNavigationFragment(first).commitNow()
    first.navController.handleDeepLink(intent)
    selectedNavController.value = first.navController

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
        val newTag = tagOf(indexOf(item.itemId))
        if (newTag != selectedTag) {
            val host = hostFor(indexOf(item.itemId))
            if (newTag == firstTag) {
                fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            fragmentManager.beginTransaction().apply {
                fragmentManager.fragments.filter { it.tag?.startsWith("bottomNavigation#") == true && it !== host }
                    .forEach { detach(it) }
                attach(host)
                setPrimaryNavigationFragment(host)
                if (newTag != firstTag && selectedTag == firstTag) addToBackStack(firstTag)
                setReorderingAllowed(true)
            }.commit()
            selectedTag = newTag
            selectedNavController.value = host.navController
        }
        true
    }

    setOnItemReselectedListener { item ->
        val controller = hostFor(indexOf(item.itemId)).navController
        controller.popBackStack(controller.graph.startDestinationId, false)
    }

    fragmentManager.addOnBackStackChangedListener {
        if (selectedTag != firstTag && fragmentManager.backStackEntryCount == 0) {
            selectedItemId = menu.getItem(0).itemId
        }
    }
    return selectedNavController
}
