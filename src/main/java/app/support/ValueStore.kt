/*
 * Keeps one untyped data field whose meaning depends on kind. Kind 4 holds an ArrayList of source
 * entries, 6 a CacheHolder, 7 a NameMap and 5 a ServiceHub; a Serializable or Boolean comes from
 * the first constructor, and any other kind gets a HashMap. The map-backed members form a multimap
 * from names to string lists, calling the validateValue and onNameAdded hooks while they mutate
 * it. Every accessor casts data to the type it expects, so calling one that does not fit the
 * instance's kind throws ClassCastException.
 */
package app.support

import android.content.Context
import cache.CacheHolder
import cache.SparseCache
import checks.Checks
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.a_2
import java.io.Serializable
import java.security.GeneralSecurityException
import java.util.Collections
import layout.LayoutMeasurable
import lazylayout.ErrorLinesFieldUpdater
import lazylayout.ResultFactory
import app.onboarding.VerificationLevelScreenWrapper
import reflect.KPropertyArray
import app.runtime.ComposerEmpty
import runtime.SourceAnchor
import runtime.SourceGroup
import services.Environment
import services.FlowTransformCoroutine
import services.ProductItemMode
import services.ServiceHub
import settings.Settings
import time.Clock
import tooling.SourceEntry
import util.CollectionUtils
import util.ListUtils
import values.NameMap
import values.StringValues
import values.StringValuesBuilder

abstract class ValueStore : Environment, StringValuesBuilder {
	@JvmField
	val kind: Int

	@JvmField
	var data: Any?

	constructor(kind: Int, serializable: Serializable?) {
		this.kind = kind
		data = serializable
	}

	// The kind decides which backing store is created.
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			4 -> data = ArrayList<Any?>()
			6 -> {
				SparseCache.EMPTY
				data = CacheHolder()
			}
			7 -> data = NameMap()
			else -> data = HashMap<Any?, Any?>()
		}
	}

	constructor(source: ServiceHub) {
		kind = 5
		Checks.checkNotNull(source)
		data = source
	}

	fun removeEntry(name: String) {
		(data as MutableMap<String, MutableList<String>>).remove(name)
	}

	/**
	 * The value is validated before the list is touched, so a rejected value leaves the old values
	 * in place.
	 */
	fun replaceValue(name: String, value: String) {
		validateValue(value)
		val names = getOrCreateList(name)
		names.clear()
		names.add(value)
	}

	/**
	 * The new value is stored before onPropertyChanged runs, so the hook already sees it in data.
	 */
	fun setValue(context: Any?, property: KPropertyArray, value: Any?) {
		val oldValue = data as Boolean?
		val newValue = value as Boolean?
		data = newValue
		onPropertyChanged(property, oldValue, newValue)
	}

	@Throws(GeneralSecurityException::class)
	abstract fun writeTo(key: a_2)

	open fun onNameAdded(name: String) {}

	open fun validateValue(value: String) {}

	/**
	 * The scheduler is initialised before the thread check runs.
	 */
	fun release() {
		val bundle = (data as ServiceHub).scheduler
		ServiceHub.ensureInitialized(bundle)
		bundle.verifyThread()
	}

	override fun getMode(): ProductItemMode {
		throw NullPointerException()
	}

	/**
	 * Callers get a read-only view of the entry set, while names() returns the map's own key set.
	 */
	override fun entries(): Set<Map.Entry<String, List<String>>> {
		val set = (data as Map<String, List<String>>).entries
		return Collections.unmodifiableSet(set)
	}

	override fun caseInsensitiveName(): Boolean = true

	override fun clear() {
		(data as MutableMap<String, MutableList<String>>).clear()
	}

	override fun contains(name: String): Boolean =
		(data as Map<String, List<String>>).containsKey(name)

	override fun getCoroutine(): FlowTransformCoroutine {
		throw NullPointerException()
	}

	override fun getClock(): Clock? {
		throw NullPointerException()
	}

	/**
	 * Every value is checked before any is added, so a rejected value adds nothing. The name may
	 * still have been created with an empty list.
	 */
	override fun appendAll(name: String, values: List<String>) {
		val names = getOrCreateList(name)
		for (value in values)
			validateValue(value)
		ListUtils.addAll(names, values)
	}

	override fun getContext(): Context? {
		throw NullPointerException()
	}

	override fun getSettings(): Settings {
		throw NullPointerException()
	}

	override fun isEmpty(): Boolean = (data as Map<String, List<String>>).isEmpty()

	override fun getAll(name: String): List<String>? = (data as Map<String, List<String>>)[name]

	override fun append(name: String, value: String) {
		validateValue(value)
		getOrCreateList(name).add(value)
	}

	abstract fun onPropertyChanged(property: KPropertyArray, oldValue: Boolean?, newValue: Boolean?)

	fun bindStringValues(stringValues: StringValues) {
		stringValues.forEach(VerificationLevelScreenWrapper(14, this))
	}

	/**
	 * Searches depth first for subSources. A group with no children counts as a match. On a match
	 * an entry is appended for the matching group and then one for each enclosing group, with
	 * relation 0, as the recursion unwinds, so the innermost comes first. A child that is neither
	 * an anchor nor a group throws, and a miss appends nothing.
	 */
	fun containsSource(relation: Int, source: SourceGroup, subSources: Any?): Boolean {
		val elementData = source.children
		if (elementData == null) {
			addSourceInfo(relation, source, null)
			return true
		}
		val size = elementData.size
		for (index in 0 until size) {
			val element = elementData[index]
			if (element is SourceAnchor) {
				if (element == subSources) {
					addSourceInfo(0, source, element)
					return true
				}
			} else {
				if (element !is SourceGroup) {
					throw IllegalStateException("Unexpected child source info $element".toString())
				}
				if (containsSource(relation, element, subSources)) {
					addSourceInfo(0, source, element)
					return true
				}
			}
		}
		return false
	}

	override fun names(): Set<String> = (data as Map<String, List<String>>).keys

	fun addSourceInfo(relation: Int, source: SourceGroup, subSources: Any?) {
		val e = SourceEntry(relation, null, null)
		(data as ArrayList<SourceEntry>).add(e)
	}

	abstract fun createValue(key: Any?): Any?

	abstract fun transform(key: a_2): a_2

	/**
	 * onNameAdded runs before the new empty list is put into the map.
	 */
	fun getOrCreateList(name: String): MutableList<String> {
		val map = data as MutableMap<String, MutableList<String>>
		var value = map[name]
		if (value == null) {
			value = ArrayList<String>()
			onNameAdded(name)
			map[name] = value
		}
		return value
	}

	/**
	 * Holds the map's lock while creating, so a key is created only once. containsKey tells a
	 * stored null from a missing key, so a null result is cached as well.
	 */
	fun getOrCreate(key: Any?): Any? {
		val map = data as HashMap<Any?, Any?>
		val result: Any?
		synchronized(map) {
			if (!map.containsKey(key)) {
				val created = createValue(key)
				map.put(key, created)
				return created
			}
			result = map.get(key)
		}
		return result
	}

	fun getFirstValue(name: String): String? {
		val list = getAll(name)
		if (list != null) {
			return CollectionUtils.firstOrNull(list) as String?
		}
		return null
	}

	// Kind 3 is the observable boolean property form.
	override fun toString(): String =
		when (kind) {
			3 -> "ObservableProperty(value=" + (data as Boolean?) + ")"
			else -> super.toString()
		}

	abstract fun createSession(marker: Int, startIndex: Int, endIndex: Int, sessionId: Long): ResultFactory

	/**
	 * Keyed by identity alone: a hit returns the stored list even if startTimestamp differs from
	 * the one it was measured with.
	 */
	fun getCachedList(key: ErrorLinesFieldUpdater, identity: Int, startTimestamp: Long): List<Any?> {
		val cache = this.data as CacheHolder
		val cachedValue = cache.get(identity) as List<Any?>?
		if (cachedValue != null) {
			return cachedValue
		}
		val elements = key.getItems(identity)
		val size = elements.size
		val result = ArrayList<Any?>(size)
		for (index in 0 until size) {
			result.add((elements[index] as LayoutMeasurable).measure(startTimestamp))
		}
		cache.set(identity, result)
		return result
	}

	fun getValue(context: Any?, property: KPropertyArray): Any? = data as Boolean?

	open fun formats(): Map<*, *> = Collections.EMPTY_MAP

	@Throws(InvalidProtocolBufferException::class)
	abstract fun parseFrom(key: ByteString): a_2

	/**
	 * Appends an entry only when op equals ComposerEmpty.MARKER.
	 */
	fun addMatchingSourceInfo(relation: Int, op: Any?, source: SourceGroup, subSources: Any?) {
		if (op != ComposerEmpty.MARKER) {
			return
		}
		addSourceInfo(relation, source, null)
	}
}
