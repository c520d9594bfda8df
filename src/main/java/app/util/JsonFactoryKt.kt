/*
 * Builds a Kd.p_2 from a Kd.g builder and optionally a bitmap through a chain of transformations.
 * The Json function seeds the builder from Kd.d_2.d and its configuration, runs the caller's
 * action on it, checks the indent rule, packs the builder fields into a Kd.i and pairs that with
 * the builder's module. When the module is not Md.e_2.a, it checks each registration in the module
 * against that configuration and throws on the first one it rejects. resolveBitmap returns its
 * input unchanged unless the request lists transformations and a usable bitmap can be obtained.
 */
package app.util

import android.graphics.Bitmap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

public fun Json(builderAction: Kd.g.() -> Unit): Kd.p_2 {
    val default = Kd.d_2.d
    val config = default.a
    val builder = Kd.g()
    // The fields are not copied letter for letter: for example, b takes config.e and k takes
    // config.d. Any change here has to stay in step with the argument order of the Kd.i call
    // below.
    with(builder) {
        a = config.a
        b = config.e
        c = config.b
        d = config.c
        e = config.f
        f = config.g
        g = config.h
        h = config.k
        i = config.j
        j = config.i
        k = config.d
        l = default.b
    }
    // The indent is taken after the builder action runs
    builder.builderAction()
    val defaultIndent = builder.e
    // Example: if the builder action leaves b false but sets e to a tab, this throws. Four spaces
    // passes.
    if (!builder.b && defaultIndent != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
    }
    val jsonConf = Kd.i(
        builder.a,
        builder.c,
        builder.d,
        builder.k,
        builder.b,
        builder.e,
        builder.f,
        builder.g,
        builder.j,
        builder.i,
        builder.h
    )
    val module = builder.l
    val json = Kd.p_2(jsonConf, module)
    // The module is only validated when it differs from Md.e_2.a.
    if (module != Md.e_2.a) {
        // Check every registration of the module against the configuration
        val collector = Ld.A_2(jsonConf)
        // Only Md.b_2 providers get through this loop. An Md.a_2 throws NullPointerException, and
        // any other provider type throws Dc.n_2(0).
        for ((kClass, provider) in module.b as Map<*, *>) {
            kClass as ad.b_2
            provider as Md.c_2
            if (provider is Md.a_2) {
                throw NullPointerException()
            }
            if (provider !is Md.b_2) {
                throw Dc.n_2(0)
            }
        }
        for ((baseClass, subclasses) in module.c as Map<*, *>) {
            baseClass as ad.b_2
            for ((actualClass, actualSerializer) in subclasses as Map<*, *>) {
                actualClass as ad.b_2
                actualSerializer as KSerializer<*>
                val descriptor: SerialDescriptor = actualSerializer.descriptor
                val kind = descriptor.e()
                // Subclass kinds that are Hd.d_2, or equal to Hd.h_2.c, are rejected before the
                // discriminator checks.
                if (kind is Hd.d_2 || kind == Hd.h_2.c) {
                    throw IllegalArgumentException(
                        "Serializer for " + (actualClass as Tc.h_2).c() +
                            " can't be registered as a subclass for polymorphic serialization because its kind " +
                            kind +
                            " is not concrete. To work with multiple hierarchies, register it as a base class."
                    )
                }
                // The next two checks apply only when the Ld.A_2 built from the configuration has
                // b set.
                val discriminatorMode = collector.b
                if (discriminatorMode && (kind == Hd.j_2.d || kind == Hd.j_2.e || kind is Hd.f_2 || kind is Hd.i)) {
                    throw IllegalArgumentException(
                        "Serializer for " + (actualClass as Tc.h_2).c() + " of kind " + kind +
                            " cannot be serialized polymorphically with class discriminator."
                    )
                }
                // Each element name of the subclass descriptor is compared with collector.a, and
                // any match throws.
                if (discriminatorMode) {
                    val count = descriptor.f()
                    for (index in 0 until count) {
                        val name = descriptor.g(index)
                        if (name == collector.a) {
                            throw IllegalArgumentException(
                                "Polymorphic serializer for " + actualClass + " has property '" + name +
                                    "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                            )
                        }
                    }
                }
            }
        }
        // For these two maps, the casts are the only check made. A key that is not an ad.b_2, or a
        // value that is not a function, throws ClassCastException.
        for ((baseClass, provider) in module.d as Map<*, *>) {
            baseClass as ad.b_2
            provider as (Any) -> Any?
        }
        for ((baseClass, provider) in module.f as Map<*, *>) {
            baseClass as ad.b_2
            provider as (String?) -> Any?
        }
    }
    return json
}


/**
 * The result keeps its other three fields, and only its first field is replaced with the
 * transformed bitmap.
 */
public suspend fun resolveBitmap(
    result: z3.a_2,
    request: H3.g,
    options: H3.n_2,
    target: t3.f_2
): z3.a_2 {
    // With no transformations listed for the request, the original result is returned without
    // touching its content.
    val preprocessors = t3.m_2.d(request, H3.h_2.a) as List<*>
    if (preprocessors.isEmpty()) {
        return result
    }

    val input = result.a
    // A bitmap whose config, or ARGB_8888 when the config is null, is in L3.k_2.a is used as is.
    // Otherwise d6.d3_2.a redraws it at the options' size, with the INEXACT flag passed through.
    var bitmap: Bitmap = when {
        input is t3.a_2 -> {
            val bitmap = input.a
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            if (config in L3.k_2.a) {
                bitmap
            } else {
                d6.d3_2.a(
                    t3.m_2.b(input, options.a.resources),
                    t3.m_2.e(options, H3.i.b) as Bitmap.Config,
                    options.b,
                    options.c,
                    options.d == I3.d_2.INEXACT
                )
            }
        }

        // Input that is not a t3.a_2 is converted only when the request's H3.h_2.d flag is true.
        // Otherwise the result is returned untransformed.
        t3.m_2.d(request, H3.h_2.d) as Boolean -> {
            d6.d3_2.a(
                t3.m_2.b(input, options.a.resources),
                t3.m_2.e(options, H3.i.b) as Bitmap.Config,
                options.b,
                options.c,
                options.d == I3.d_2.INEXACT
            )
        }

        else -> return result
    }

    val n = preprocessors.size
    var k = 0
    while (k < n) {
        // Each transformation takes the previous one's output, in list order, at the options' size.
        bitmap = (preprocessors[k] as coil.transform.Transformation).transform(bitmap, options.b)
        k++
    }

    return z3.a_2(t3.a_2(bitmap), result.b, result.c, result.d)
}
