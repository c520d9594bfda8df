/*
 * Names the screen's elements as a closed set of singleton tags under TestTag, grouped by element
 * kind so each tag is reached by its nesting path, such as AddProductsTestTag.Button.Done.
 */
package com.lannotec.lannotec.collection.addproducts

import com.newrelic.agent.android.instrumentation.Instrumented
import com.lannotec.lannotec.core.TestTag

@Instrumented
sealed interface AddProductsTestTag : TestTag {

    @Instrumented
    data object Loading : AddProductsTestTag

    @Instrumented
    sealed interface Text : AddProductsTestTag {
        @Instrumented
        data object Error : Text
    }

    @Instrumented
    sealed interface Button : AddProductsTestTag {
        @Instrumented
        data object HeaderDone : Button

        @Instrumented
        data object Sort : Button

        @Instrumented
        data object Done : Button
    }

    @Instrumented
    sealed interface Search : AddProductsTestTag {
        @Instrumented
        data object Input : Search

        /**
         * This differs from the outer Loading: each object has its own type, so the two never
         * compare equal despite sharing a simple name.
         */
        @Instrumented
        data object Loading : Search
    }
}
