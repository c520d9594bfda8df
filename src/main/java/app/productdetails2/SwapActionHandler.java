/*
 * Captures every input of the product details screen and, when called with a Composer and a
 * changed-flags value, passes them to ProductDetailsComposables.productDetailsContent. The
 * constructor sets the fields once and invoke only reads them, so each call renders from the same
 * captured states and callbacks. The two int flags handed to the composable do not come from the
 * caller: one is L0.j_2.E applied to 1 and the other is L0.j_2.E applied to pageSize.
 */
package app.productdetails2;

import androidx.compose.runtime.Composer;
import com.lannotec.lannotec.collection.productdetails.ProductDetailsComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwapActionHandler implements Function2 {
   public final SwapState state;
   public final HeaderState repository;
   public final VariantsState view;
   public final ProductDetailsSection presenter;
   public final CameraBindListener dispatcher;
   public final ProductDetailsListener listener;
   public final VariantComparisonState store;
   public final HistoricalTableState mapper;
   public final PriceSectionState cache;
   public final ProductDetailsService controller;
   public final ProductDetailsCallback handler;
   public final SwapKey key;
   public final boolean enabled;
   /**
    * The callback fields from here on are kept in the same order in which productDetailsContent
    * takes them.
    */
   public final Function1 onSelect;
   public final Function1 onRemove;
   public final Function1 onUpdate;
   public final Function1 onChange;
   public final Function1 onError;
   public final Function1 onClose;
   public final Function0 onReset;
   public final Function1 onConfirm;
   public final Sc.c_2 syncer;
   public final Function0 loader;
   public final Sc.c_2 saver;
   public final Sc.d_2 tracker;
   public final Function1 onLoaded;
   public final Function0 onStart;
   public final Function0 onStop;
   public final Function1 onEvent;
   public final Function2 combiner;
   public final Function1 onResult;
   public final Function0 onFinish;
   public final Function0 onCancel;
   public final T0.e_2 settings;
   /**
    * Read only in invoke, where L0.j_2.E turns it into the last argument of productDetailsContent.
    */
   public final int pageSize;

   /**
    * Stores each argument as given; no callback runs here, and they are only handed to the
    * composable when invoke is called.
    */
   public SwapActionHandler(SwapState state, HeaderState repository, VariantsState view, ProductDetailsSection presenter, CameraBindListener dispatcher, ProductDetailsListener listener, VariantComparisonState store, HistoricalTableState mapper, PriceSectionState cache, ProductDetailsService controller, ProductDetailsCallback handler, SwapKey key, boolean enabled, Function1 onSelect, Function1 onRemove, Function1 onUpdate, Function1 onChange, Function1 onError, Function1 onClose, Function0 onReset, Function1 onConfirm, Sc.c_2 syncer, Function0 loader, Sc.c_2 saver, Sc.d_2 tracker, Function1 onLoaded, Function0 onStart, Function0 onStop, Function1 onEvent, Function2 combiner, Function1 onResult, Function0 onFinish, Function0 onCancel, T0.e_2 settings, int flags, int pageSize) {
      this.state = state;
      this.repository = repository;
      this.view = view;
      this.presenter = presenter;
      this.dispatcher = dispatcher;
      this.listener = listener;
      this.store = store;
      this.mapper = mapper;
      this.cache = cache;
      this.controller = controller;
      this.handler = handler;
      this.key = key;
      this.enabled = enabled;
      this.onSelect = onSelect;
      this.onRemove = onRemove;
      this.onUpdate = onUpdate;
      this.onChange = onChange;
      this.onError = onError;
      this.onClose = onClose;
      this.onReset = onReset;
      this.onConfirm = onConfirm;
      this.syncer = syncer;
      this.loader = loader;
      this.saver = saver;
      this.tracker = tracker;
      this.onLoaded = onLoaded;
      this.onStart = onStart;
      this.onStop = onStop;
      this.onEvent = onEvent;
      this.combiner = combiner;
      this.onResult = onResult;
      this.onFinish = onFinish;
      this.onCancel = onCancel;
      this.settings = settings;
      this.pageSize = pageSize;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer)composerValue;
      ((Number)changedValue).intValue();
      int updatedFlags = L0.j_2.E(1);
      int updatedPageFlags = L0.j_2.E(this.pageSize);
      // Argument order must match the composable's parameter list exactly: many neighbours share a
      // type, such as the Function1 and Function0 callbacks or the two Sc.c_2 values, so a swapped
      // pair would still compile but wire the wrong callback.
      ProductDetailsComposables.productDetailsContent(this.state, this.repository, this.view, this.presenter, this.dispatcher, this.listener, this.store, this.mapper, this.cache, this.controller, this.handler, this.key, this.enabled, this.onSelect, this.onRemove, this.onUpdate, this.onChange, this.onError, this.onClose, this.onReset, this.onConfirm, this.syncer, this.loader, this.saver, this.tracker, this.onLoaded, this.onStart, this.onStop, this.onEvent, this.combiner, this.onResult, this.onFinish, this.onCancel, this.settings, composer, updatedFlags, updatedPageFlags);
      // Unit is returned because the call is made for its rendering effect, which fits the
      // Function2 contract.
      return Unit.INSTANCE;
   }
}
