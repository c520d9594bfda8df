/*
 * Provides one two-argument function object whose integer mask selects among many unrelated
 * bodies. Some build services from a dependency scope: the legacy user-list and metadata
 * databases, a migration database with its DAO and settings, and a collection migrator chosen by
 * the legacy state. Others reduce navigation state, pack scroll positions for saving, merge
 * coroutine contexts or draw small composables. Scope-based bodies resolve their dependencies by
 * type through scope.get, so each one works only when those types can be resolved from the same
 * scope. The bodies that open database files return a status value rather than throwing when a
 * file is absent or fails to open.
 */
package app.di4

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import children.ChildSlotItem
import collect.ListAccess
import collect.ListFactory
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import com.lannotec.lannotec.migration.storage.MigrationDatabase
import composition.ChangeFlags
import composition.ComposeHost
import composition.ComposeHostImpl
import composition.FloatValueState
import composition.IntValueState
import app.dispatch4.IoDispatcher
import files.FilePaths
import grids.GridScrollState
import grids.GridSpan
import grids.GridSpanScope
import helpers.MigrationHelper
import injection.Scope
import kotlin.coroutines.CoroutineContext
import legacy.Anomaly
import legacy.LegacyDatabaseError
import legacy.LegacyDatabaseMissing
import legacy.LegacyDatabaseState
import app.legacy.LegacyUserListRepository
import lists.ListScrollState
import logging.Logger
import app.ui.IconComposable
import material.TextComposables
import metadata.ContextHolder
import metadata.LegacyMetadataStatus
import metadata.MetadataRepository
import metadata.MetadataStore
import migrationstore.MigrationDao
import migrationstore.MigrationSettings
import app.migration2.LegacyCollectionMigrator
import app.migration2.MigrationStepImpl
import app.navigation.SecondaryMarker
import pager.PagerPosition
import pages.ChildPages
import pages.PageItem
import pages.PagesNavState
import parameters.ParametersHolder
import app.core.ContextResolver
import platform.SpanValues
import app.compose2.IconPreview
import reflection.ClassReferenceFactory
import app.util.ComposeIconResource
import resources.DatabaseBuilders
import app.util.StringResources
import saveable.StateRegistry
import saving.SaveScope
import app.navigation2.ChildSlot
import app.navigation2.SlotNavState
import app.navigation2.TransformAndComplete
import app.navigation3.ChildStack
import app.navigation3.StackNavState
import app.navigation3.StackTransitionHandlers
import app.storage.ListCardStore
import app.storage.UserListStore
import app.theme.TcgColors
import app.theme.AppColors as ThemeColors
import app.theme.TextStyles

// Shared two-argument function; mask selects which body runs.
class ComposeHashing(marker: Byte, val mask: Int) : (Any?, Any?) -> Any? {

    /**
     * Ignores its argument and fixes mask to 12, so instances built this way run the icon preview
     * body.
     */
    constructor(unused: Int) : this(0, 12)

    /**
     * Each branch casts p1 and p2 to the types its body expects, so a mask paired with the wrong
     * arguments throws ClassCastException instead of returning a fallback. Masks outside 0..28
     * fall through to the character lookup at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mask) {
            0 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The files directory comes from the Anomaly instance resolved from the scope, so
                // that type must be resolvable before this body runs.
                val filesDir = (scope.get(ClassReferenceFactory.of(Anomaly::class.java), null) as Anomaly).context.filesDir
                val databaseFile = FilePaths.resolve(filesDir, "userdata.sqlite")
                // A missing file is treated as a normal outcome: the LegacyDatabaseMissing marker
                // lets callers branch on the state type instead of catching an exception.
                if (!databaseFile.exists()) {
                    Logger.info("Legacy database file does not exist: " + databaseFile.absolutePath)
                    return LegacyDatabaseMissing
                }
                return try {
                    // Flag 1 is SQLiteDatabase.OPEN_READONLY, so the legacy user data is opened
                    // for reading only. Any exception from opening or from building the stores is
                    // caught below and mapped to LegacyDatabaseError.
                    val db = SQLiteDatabase.openDatabase(databaseFile.absolutePath, null, 1)!!
                    val listStore = UserListStore(db)
                    val cardStore = ListCardStore(db)
                    LegacyUserListRepository(listStore, cardStore)
                } catch (e: Exception) {
                    Logger.error("Error while opening legacy database", e)
                    LegacyDatabaseError
                }
            }
            1 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = ContextResolver.androidContext(scope)
                // Wraps the Android context so that mask 2 can fetch it by type.
                return ContextHolder(context)
            }
            2 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val contextHolder = scope.get(ClassReferenceFactory.of(ContextHolder::class.java), null) as ContextHolder
                // Follows the same pattern as mask 0 for the metadata file, but reports its
                // outcome through LegacyMetadataStatus enum values.
                val databaseFile = FilePaths.resolve(contextHolder.context.filesDir, "falcon.sqlite")
                if (!databaseFile.exists()) {
                    Logger.info("Legacy metadata database file does not exist: " + databaseFile.absolutePath)
                    return LegacyMetadataStatus.MISSING
                }
                return try {
                    // Opened read-only like the user database. MISSING and FAILED separate an
                    // absent file from one that exists but could not be opened.
                    val db = SQLiteDatabase.openDatabase(databaseFile.absolutePath, null, 1)!!
                    val metadataStore = MetadataStore(db)
                    MetadataRepository(metadataStore)
                } catch (e: Exception) {
                    Logger.error("Error while opening legacy database", e)
                    LegacyMetadataStatus.FAILED
                }
            }
            3 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val context = ContextResolver.androidContext(scope)
                // Builds a new migration database on every call. Mask 5 needs one resolvable by
                // type from the scope in order to hand out its DAO.
                return DatabaseBuilders.create(context, MigrationDatabase::class.java, "LegacyMigrationDatabase").build() as MigrationDatabase
            }
            4 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                return MigrationSettings(ContextResolver.androidContext(scope))
            }
            5 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The DAO comes from whichever MigrationDatabase the scope returns, so it follows
                // that database's lifetime.
                return (scope.get(ClassReferenceFactory.of(MigrationDatabase::class.java), null) as MigrationDatabase).migrationDao()
            }
            6 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val legacyDatabase = scope.get(ClassReferenceFactory.of(LegacyDatabaseState::class.java), null) as LegacyDatabaseState
                // A real migrator is built only when the legacy state is an opened repository.
                // LegacyDatabaseMissing and LegacyDatabaseError both fall to MigrationStepImpl, so
                // an absent or broken database still resolves to an object instead of throwing.
                return if (legacyDatabase is LegacyUserListRepository) {
                    val userLists = legacyDatabase.userLists
                    val cards = legacyDatabase.cards
                    val migrationDao = scope.get(ClassReferenceFactory.of(MigrationDao::class.java), null) as MigrationDao
                    val collectionsSource = scope.get(ClassReferenceFactory.of(CollectionsSource::class.java), null) as CollectionsSource
                    val productsSource = scope.get(ClassReferenceFactory.of(ProductsSource::class.java), null) as ProductsSource
                    val migrationSettings = scope.get(ClassReferenceFactory.of(MigrationSettings::class.java), null) as MigrationSettings
                    val ioDispatcher = scope.get(ClassReferenceFactory.of(IoDispatcher::class.java), null) as IoDispatcher
                    val secondaryMarker = scope.get(ClassReferenceFactory.of(SecondaryMarker::class.java), null) as SecondaryMarker
                    val resources = (scope.get(ClassReferenceFactory.of(Application::class.java), null) as Application).resources
                    val migrationHelper = scope.get(ClassReferenceFactory.of(MigrationHelper::class.java), null) as MigrationHelper
                    // The argument order differs from the fetch order: ioDispatcher goes last,
                    // after secondaryMarker, resources and migrationHelper.
                    LegacyCollectionMigrator(userLists, cards, migrationDao, collectionsSource, productsSource, migrationSettings, secondaryMarker, resources, migrationHelper, ioDispatcher)
                } else {
                    MigrationStepImpl()
                }
            }
            7 -> {
                val state = p1 as PagesNavState
                val children = p2 as List<Any?>
                // Pairs the selected page index with the children list as given. The index is not
                // checked against the list size here.
                return ChildPages(state.pages.selectedIndex, children)
            }
            // Only casts both page items and returns Unit. Mask 9 behaves identically.
            8 -> {
                p1 as PageItem
                p2 as PageItem
                return Unit
            }
            9 -> {
                p1 as PageItem
                p2 as PageItem
                return Unit
            }
            10 -> {
                val state = p1 as SlotNavState
                val event = p2 as TransformAndComplete
                // Applies the event's transformer to the current configuration and wraps the
                // result in a new SlotNavState. The incoming state object is not modified here.
                return SlotNavState(event.transformer.invoke(state.configuration))
            }
            11 -> {
                p1 as SlotNavState
                val children = p2 as List<Any?>
                // An empty list gives null, and a first element that is not a ChildSlotItem also
                // becomes null through the safe cast. In both cases the slot ends up empty.
                val first = ListAccess.firstOrNull(children)
                return ChildSlot(first as? ChildSlotItem)
            }
            12 -> {
                val comp = p1 as ComposeHost
                p2 as Int
                // The incoming int is ignored. The preview is drawn with ChangeFlags.update(1) on
                // every call.
                IconPreview.Preview(comp, ChangeFlags.update(1))
                return Unit
            }
            13 -> {
                val state = p1 as StackNavState
                val event = p2 as StackTransitionHandlers
                // The transformer's result is cast to a list, so a result of any other type throws
                // here.
                val configurations = event.transformer.invoke(state.configurations) as List<Any?>
                return StackNavState(configurations)
            }
            14 -> {
                p1 as StackNavState
                val list = p2 as List<Any?>
                // The last element becomes the active child and the rest, in order, form the back
                // stack. For example, [a, b, c] gives active c and back stack [a, b]. The hard
                // cast throws if the last element is not a ChildSlotItem.
                val active = ListAccess.last(list) as ChildSlotItem
                val backStack = ListAccess.allButLast(list)
                return ChildStack(active, backStack)
            }
            15 -> {
                val flag = p1 as Boolean
                p2 as CoroutineContext.Element
                // Returns the boolean unchanged, whatever element arrives.
                return flag
            }
            16 -> {
                // Adds the element to the context. By coroutine context rules, an element with the
                // same key replaces the existing one. Mask 17 does the same.
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            17 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            18 -> {
                p1 as SaveScope
                val listState = p2 as ListScrollState
                // Packs the index and offset into a two-item list, so index 5 with offset 120
                // becomes [5, 120]. Restoring code must read them in this order.
                return ListFactory.of(arrayOf<Any?>(listState.scrollPosition.index.intValue(), listState.scrollPosition.offset.intValue()))
            }
            19 -> {
                p1 as GridSpanScope
                p2 as Int
                // Every item gets a span of 1, whatever its index.
                return GridSpan(SpanValues.packed(1))
            }
            20 -> {
                p1 as SaveScope
                val gridState = p2 as GridScrollState
                // Uses the same two-item layout as mask 18, taken from the grid state.
                return ListFactory.of(arrayOf<Any?>(gridState.scrollPosition.index.intValue(), gridState.scrollPosition.offset.intValue()))
            }
            21 -> {
                p1 as SaveScope
                val saved = (p2 as StateRegistry).saveAll()
                // An empty result maps to null, so nothing is stored for a registry that holds no
                // values.
                return if (!saved.isEmpty()) saved else null
            }
            22 -> {
                // Uses equals-based equality, where null equals only null.
                return p1 == p2
            }
            23 -> {
                p1 as SaveScope
                val pager = p2 as PagerPosition
                // Saves the page, the offset and the page count, in that order. The offset is
                // clamped to [-0.5, 0.5], so 0.8 is stored as 0.5. The page count is read at the
                // moment of saving.
                return ListFactory.of(arrayOf<Any?>(
                    (pager.scrollPosition.currentPage as IntValueState).intValue(),
                    (pager.scrollPosition.pageOffset as FloatValueState).floatValue().coerceIn(-0.5f, 0.5f),
                    pager.pageCount()
                ))
            }
            24 -> {
                val comp = p1 as ComposeHost
                val i = p2 as Int
                val impl = comp as ComposeHostImpl
                // The first argument is bit 0 of i, and the second is true unless the low two bits
                // equal 2. For example, i = 2 passes (0, false) and i = 3 passes (1, true).
                if (impl.shouldRender(i and 1, (i and 3) != 2)) {
                    TextComposables.text(StringResources.string(impl, 2131755201), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyles.defaultStyle,
                        impl, 0, 12582912, 131070)
                } else {
                    // When shouldRender declines, the host skips the rest of this group and no
                    // text is emitted.
                    impl.skipRest()
                }
                return Unit
            }
            25 -> {
                val comp = p1 as ComposeHost
                val i = p2 as Int
                val impl = comp as ComposeHostImpl
                if (impl.shouldRender(i and 1, (i and 3) != 2)) {
                    // Draws an icon whose painter and description come from resources, tinted with
                    // iconTint from the current TcgColors. The cast throws if the local colors are
                    // of another type. Masks 26 to 28 differ only in their resource ids.
                    IconComposable.icon(ComposeIconResource.painter(2131165461, 0, impl), StringResources.string(impl, 2131755318), null,
                        (impl.current(ThemeColors.localColors) as TcgColors).iconTint, impl, 8, 4)
                } else {
                    impl.skipRest()
                }
                return Unit
            }
            26 -> {
                val comp = p1 as ComposeHost
                val i = p2 as Int
                val impl = comp as ComposeHostImpl
                if (impl.shouldRender(i and 1, (i and 3) != 2)) {
                    IconComposable.icon(ComposeIconResource.painter(2131165467, 0, impl), StringResources.string(impl, 2131755322), null,
                        (impl.current(ThemeColors.localColors) as TcgColors).iconTint, impl, 8, 4)
                } else {
                    impl.skipRest()
                }
                return Unit
            }
            27 -> {
                val comp = p1 as ComposeHost
                val i = p2 as Int
                val impl = comp as ComposeHostImpl
                if (impl.shouldRender(i and 1, (i and 3) != 2)) {
                    IconComposable.icon(ComposeIconResource.painter(2131165428, 0, impl), StringResources.string(impl, 2131755313), null,
                        (impl.current(ThemeColors.localColors) as TcgColors).iconTint, impl, 8, 4)
                } else {
                    impl.skipRest()
                }
                return Unit
            }
            28 -> {
                val comp = p1 as ComposeHost
                val i = p2 as Int
                val impl = comp as ComposeHostImpl
                if (impl.shouldRender(i and 1, (i and 3) != 2)) {
                    IconComposable.icon(ComposeIconResource.painter(2131165329, 0, impl), StringResources.string(impl, 2131755098), null,
                        (impl.current(ThemeColors.localColors) as TcgColors).iconTint, impl, 8, 4)
                } else {
                    impl.skipRest()
                }
                return Unit
            }
            else -> {
                // Any other mask returns the character of p1 at index p2. The index is not
                // range-checked here.
                val sequence = p1 as CharSequence
                return sequence[p2 as Int]
            }
        }
    }
}
