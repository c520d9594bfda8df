/*
 * Packs many small deferred jobs into one function object. The constructor captures a kind code
 * and two untyped values. invoke() later casts those values to the types that kind expects and
 * runs the matching branch. Some branches call static helpers, some build serialization
 * descriptors or name maps, some update UI state or text input, and two only format log messages.
 * Side-effect branches return Unit, so callers get either a computed value or Unit depending on
 * the kind.
 */
package app.braze.dispatch

import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import app.atomic.CounterCell
import app.builders.BuilderAction
import app.collection3.AlternativeNames
import app.collection3.CollectionId
import app.collections2.SortOptions
import app.util.SerialDescriptors
import app.experiments.ExperimentKey
import app.holder.CounterHolder
import app.importing.CollectionRef
import app.productdetails2.AuthChildComponent
import app.productdetails2.DeferredCallback
import app.productdetails2.PendingUpdate
import app.productdetails2.ProductViewModel
import app.productdetails2.StateHolder
import app.reflection.PropertyHandle
import app.refs.ValueRef
import app.serialcore.DescriptorException
import app.serialcore.EnumTypeSerializer
import app.serialinternal.EnumTypeDescriptor
import app.serialjson.NamingChecks
import app.serialkinds.EnumKind
import app.serialkinds.ListEntryOptions
import app.textedit.EditBufferUtils
import app.textinput.TextInputState
import app.ui.decor.SwapAction
import app.productdetails2.SwapBaseFragment
import collections.persistent.PackedSet
import com.braze.models.response.m_2
import com.braze.push.BrazePushReceiver
import com.braze.requests.framework.h_2
import com.braze.storage.p_2
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import java.io.File
import java.net.URL
import kotlin.Unit
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.json.JSONArray
import org.json.JSONObject

// invoke() dispatches on [kind]; [first] and [second] are the captured values.
class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    /**
     * Each branch casts first and second to its own expected types, so a mismatch throws
     * ClassCastException when invoke runs, not when the object is built. Any kind outside 0 to 28
     * falls to the else branch, which needs a String and a mutable map.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> com.braze.models.outgoing.event.a_2.b(first as String, second as Array<String?>)
        1 -> {
            val enumSerializer = second as EnumTypeSerializer
            val name = first as String
            // The serializer's existing descriptor is reused when present; only a null descriptor
            // leads to building a new one.
            var descriptor: PluginGeneratedSerialDescriptor? = enumSerializer.descriptor as EnumTypeDescriptor?
            if (descriptor == null) {
                val values = enumSerializer.values as Array<Enum<*>>
                // One element is added per enum constant, named after the constant and marked
                // non-optional, so an enum with three constants yields a descriptor of three
                // elements.
                descriptor = EnumTypeDescriptor(name, values.size)
                for (enumValue in values) {
                    descriptor.addElement(enumValue.name, false)
                }
            }
            descriptor
        }
        2 -> {
            val name = first as String
            val enumSerializer = second as EnumTypeSerializer
            SerialDescriptors.create(
                name,
                ListEntryOptions,
                emptyArray<SerialDescriptor>(),
                BuilderAction(26, enumSerializer),
            )
        }
        3 -> {
            val viewModel = first as ProductViewModel
            val result = second as PendingUpdate
            viewModel.update(result.target, result.content, result.context, true)
            Unit
        }
        4 -> {
            val holder = first as CounterHolder
            val callback = second as DeferredCallback
            // The callback fires only when the counter reads exactly zero; any other value makes
            // this branch do nothing.
            if ((holder.counter as CounterCell).get() == 0) {
                callback.invoke()
            }
            Unit
        }
        5 -> {
            val set = first as PackedSet<*>
            val target = second as AuthChildComponent
            val elements = set.elements
            val metadata = set.metadata
            // metadata holds one Long per group of eight one-byte slot tags, and the scan stops at
            // size minus two, so the last word is never read as a group; fewer than two words
            // gives a negative lastIndex and nothing is visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    // Skip groups whose eight slots are all empty or deleted
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for every group before the last and 7 for the last one. When
                        // index equals lastIndex, the difference 0 inverts to -1 and shifts down
                        // to 1; a negative difference inverts to a non-negative value that shifts
                        // to 0.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slotIndex in 0 until count) {
                            // A tag below 128 has its high bit clear and marks a filled slot. The
                            // element index is group times eight plus slot, so group 2, slot 3
                            // reads element 19.
                            if ((slot and 0xffL) < 128L) {
                                target.record(elements[(index shl 3) + slotIndex])
                            }
                            slot = slot shr 8
                        }
                        // Only the final group yields a count of 7, so a short count ends the scan
                        // right after that group.
                        if (count != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            Unit
        }
        6 -> BrazePushReceiver.y(first as String, second as Intent)
        7 -> {
            val descriptor = first as SerialDescriptor
            val collectionId = second as CollectionId
            val idx: MutableMap<String, Int> = LinkedHashMap()
            val settings = collectionId.settings
            // The naming check runs before any names are gathered, so if it throws, no map is
            // built.
            NamingChecks.check(collectionId, descriptor)
            val count = descriptor.elementsCount
            for (i in 0 until count) {
                val matchingAnnotations = descriptor.getElementAnnotations(i)
                    .filterIsInstance<AlternativeNames>()
                    .singleOrNull()
                val names = matchingAnnotations?.names
                if (names != null) {
                    for (name in names) {
                        val entityType = if (descriptor.kind == EnumKind) "enum value" else "property"
                        // A name already taken throws DescriptorException naming both elements.
                        // This applies whether the name came from another element or repeats
                        // within the same annotation.
                        if (idx.containsKey(name)) {
                            throw DescriptorException("The suggested name '$name' for $entityType ${descriptor.getElementName(i)} " +
                                "is already one of the names for $entityType " +
                                "${descriptor.getElementName(idx.getValue(name))} in $descriptor")
                        }
                        // Maps each alternative name to its element index, in declaration order.
                        idx[name] = i
                    }
                }
            }
            // Returns the shared empty map when no element declared names, and the built
            // LinkedHashMap otherwise.
            if (idx.isEmpty()) emptyMap() else idx
        }
        8 -> com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as JSONObject)
        9 -> com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as JSONArray)
        10 -> com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as m_2)
        // lines() also counts a trailing empty line, so empty content reports 1 line and "a\nb\n"
        // reports 3.
        11 -> "Importing file content to existing collection ${second as CollectionRef} with " +
            "${(first as String).lines().size} lines"
        12 -> com.braze.requests.framework.queue.c_2.a(first as com.braze.requests.f_2, second as h_2)
        13 -> {
            val state = first as TextInputState
            val onDone = second as () -> Unit
            val selector = state.session
            val content = selector.beginEdit()
            try {
                // Clears the text by replacing its whole range with an empty string, then
                // normalizes the buffer before committing it.
                content.replace(0, content.text.length, "")
                EditBufferUtils.normalize(content)
                selector.commit(content)
            } finally {
                // endEdit(false) runs even if replace, normalize or commit throws, so the edit
                // session is always closed; onDone runs only when no exception escaped.
                selector.endEdit(false)
            }
            onDone()
            Unit
        }
        14 -> (second as StateHolder).setValue(SortOptions.Sort(first as SortOptions))
        15 -> p_2.a(first as Set<*>, second as Set<*>)
        16 -> p_2.a(first as ValueRef, second as p_2)
        17 -> com.braze.storage.v_2.a(first as com.braze.storage.v_2, second as com.braze.models.i)
        18 -> com.braze.storage.v_2.a(first as com.braze.storage.v_2, second as Set<*>)
        19 -> BrazeImageUtils.b(first as Uri, second as BitmapFactory.Options)
        20 -> BrazeImageUtils.t(first as URL, second as BitmapFactory.Options)
        21 -> BrazeImageUtils.j(first as String, second as Exception)
        22 -> IntentUtils.b(first as ComponentName, second as Intent)
        // The two values are passed in reverse order here, second before first, as in kind 28.
        23 -> WebContentUtils.j(second as File, first as String)
        24 -> "Experiment variant value: ${first as String?} couldn't be decoded. Experiment key: ${second as ExperimentKey} "
        25 -> com.braze.support.delegates.a_2.a(first, second as PropertyHandle)
        26 -> com.braze.triggers.actions.g.a(
            first as com.braze.triggers.actions.g,
            second as com.braze.triggers.events.b_2,
        )
        27 -> {
            val fragment = first as SwapBaseFragment
            val callback = second as (Any?) -> Unit
            // The posted action carries null as its first argument, followed by the captured
            // callback.
            fragment.post(SwapAction(null, callback))
            Unit
        }
        28 -> com.braze.triggers.managers.a_2.a(second as com.braze.triggers.actions.a_2, first as String)
        else -> com.braze.triggers.managers.b_2.a(first as String, second as MutableMap<String?, Any>)
    }

    /**
     * Takes the String as the last parameter and forwards it as first, so callers can supply the
     * two values in swapped order.
     */
    constructor(kind: Int, second: Any?, first: String) : this(kind, first, second)
}
