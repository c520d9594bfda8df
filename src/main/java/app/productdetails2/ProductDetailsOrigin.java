/*
 * Common interface for the serializable origin kinds, each reporting a focused product id; the
 * Companion field holds the holder whose serializer covers every registered kind.
 */
package app.productdetails2;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public interface ProductDetailsOrigin {
   @NotNull
   ProductDetailsOriginSerializerHolder Companion = ProductDetailsOriginSerializerHolder.Companion;

   long getFocusedProductId();
}
