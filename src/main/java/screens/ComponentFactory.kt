package screens

import app.review.RateThisAppViewModel
import app.navigation.RootComponent
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.MainActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Resolves a child component from Koin for the given [ComponentContext].
 *
 * @param __value Selects the component: 0 resolves a [RateThisAppViewModel], any other value a [RootComponent].
 */
class ComponentFactory(
    activity: MainActivity,
    val __value : Int
) :
    Function1<ComponentContext, Any> {
     /**
      * The activity is kept for as long as this factory lives, and every invoke resolves through
      * it.
      */
     val __key =  activity

    override operator fun invoke(componentContext: ComponentContext): Any {
        val activity = __key
        // Only 0 selects RateThisAppViewModel. Every other value, negative ones included, resolves a
        // RootComponent.
        return when(__value) {
            0 -> {
                // componentContext is handed to the Koin definition as its parameter.
                activity.get<RateThisAppViewModel> { parametersOf(componentContext) }
            }
            else -> {
                activity.get<RootComponent> { parametersOf(componentContext) }
            }

        }


    }


}
