/*
 * Hand-written serializer for EditCollectionDestination that encodes it as a structure with one
 * required element, collectionId, under a fixed serial name. deserialize reads elements until the
 * decoder reports it is done, records in a bit mask which ones appeared, and fails if collectionId
 * never arrived; serialize writes that single element. The file-level Suppress lets it call
 * library internals such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import app.collection3.CollectionId
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EditCollectionSerializer : GeneratedSerializer<EditCollectionDestination> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lannotec.lannotec.core.navigation.NavigationDestination.EditCollection", this, 1).also {
        // false marks the element as not optional, so a decoder treats its absence as an error.
        it.addElement("collectionId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(CollectionId.Companion.serializer() as KSerializer<*>)
    }

    override fun deserialize(decoder: Decoder): EditCollectionDestination {
        var shouldContinue = true
        val `input` = decoder.beginStructure(descriptor)
        var collectionId: CollectionId? = null
        // bit 0 is set once "collectionId" has been read
        var seenMask = 0
        // Index -1 is the decoder's end marker, and any index other than 0 is an unknown field
        // that aborts with UnknownFieldException.
        while (shouldContinue) {
            val elementIndex = `input`.decodeElementIndex(descriptor)
            when(elementIndex) {
                -1 -> shouldContinue = false
                0 -> {
                    collectionId = `input`.decodeSerializableElement(descriptor, 0, CollectionId.Companion.serializer() as KSerializer<CollectionId>, collectionId)
                    seenMask = 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        `input`.endStructure(descriptor)
        // Example: empty input leaves seenMask at 0, so throwMissingFieldException reports
        // collectionId as missing before the !! below is reached.
        if (seenMask != 1) {
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        return EditCollectionDestination(collectionId!!)
    }

    override fun serialize(encoder: Encoder, `value`: EditCollectionDestination) {
        val outDetail = encoder.beginStructure(descriptor)
        outDetail.encodeSerializableElement(descriptor, 0, CollectionId.Companion.serializer() as KSerializer<CollectionId>, value.collectionId)
        outDetail.endStructure(descriptor)
    }

    /**
     * The destination takes no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
