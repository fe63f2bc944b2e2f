/*
 * Inflates the layout of each listed view binding class through its static inflate method and
 * checks that every public instance field of the result holds a view inside that same inflated
 * tree; binding classes not in the list are not checked.
 */
package org.prinenia

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.databinding.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ViewBindingTest {
    private val bindings = listOf(
        ActivityConsoleBinding::class.java, ActivityMainBinding::class.java,
        ActivityPostPublishBinding::class.java, ActivityUserLoginBinding::class.java,
        ActivityUserRegisterBinding::class.java, BottomNavigationBinding::class.java,
        ConsoleDrawerHeaderBinding::class.java, FragmentConsoleEmptyPostBinding::class.java,
        FragmentConsolePostListBinding::class.java, FragmentConsoleUserSettingBinding::class.java,
        FragmentFrontEmptyPostBinding::class.java, FragmentFrontPostListViewPagerBinding::class.java,
        FragmentPostListBinding::class.java, FragmentPostViewBinding::class.java,
        FrontDrawerHeaderBinding::class.java, PostBinding::class.java
    )

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // Inflation goes through a context wrapped in R.style.Theme_Prinenia, so theme attributes
        // that the layouts refer to resolve against the app's theme.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Prinenia)
        )
        for (binding in bindings) {
            // The receiver is null because inflate is static; a binding without
            // inflate(LayoutInflater) throws NoSuchMethodException and fails the test.
            val bound = binding.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater) as ViewBinding
            val root = bound.root
            for (field in binding.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val view = field.get(bound) as View
                assertNotNull("${binding.simpleName}.${field.name}", view)
                // Parent links are followed up until a parent is not a View; the last view reached
                // must be the very same object as root, so the field points into this inflation's
                // tree.
                assertSame("${binding.simpleName}.${field.name}", root, generateSequence(view) { it.parent as? View }.last())
            }
        }
    }
}
