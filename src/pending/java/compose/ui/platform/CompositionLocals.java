/*
 * Defines the composition locals through which a Compose tree reads platform services such as
 * density, focus, clipboard, fonts, text input and locale, plus the composable that fills them
 * from an Owner. The static block builds each local once from a default object that holds no
 * fields. ProvideCommonCompositionLocals then reads the owner's services and hands them, with the
 * given uriHandler, to its content in a single CompositionLocalProvider call. A local read with no
 * provider above it falls back to its default, which yields null, a fixed Boolean, or an
 * IllegalStateException raised through missingLocal and throwMissingLocal. The only shared state
 * is the set of static final locals, fixed at class load.
 */
package compose.ui.platform;

import compose.ui.platform.g2_2;
import compose.ui.platform.i_2;
import compose.ui.platform.l2_2;
import compose.ui.platform.o2_2;
import compose.ui.platform.q2_2;
import compose.ui.platform.u2_2;
import compose.ui.platform.w0_2;
import compose.ui.platform.x0_2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Each local is built once in the static block from one of the nested default objects. Those
 * defaults either return null, return a fixed Boolean, or throw through missingLocal.
 */
public abstract class CompositionLocals {

   /**
    * Read with no provider above it, this local yields null rather than throwing;
    * ProvideCommonCompositionLocals fills it from owner.getAccessibilityManager().
    */
   public static final ProvidableCompositionLocal LocalAccessibilityManager;

   /**
    * Yields null when unprovided, so readers must handle a missing autofill; supplied from
    * owner.getAutofill().
    */
   public static final ProvidableCompositionLocal LocalAutofill;

   /**
    * Unprovided reads throw IllegalStateException naming LocalAutofillTree; supplied from
    * owner.getAutofillTree().
    */
   public static final ProvidableCompositionLocal LocalAutofillTree;

   /**
    * Unprovided reads throw IllegalStateException naming LocalAutofillManager; supplied from
    * owner.getAutofillManager().
    */
   public static final ProvidableCompositionLocal LocalAutofillManager;

   /**
    * Throws when unprovided; kept apart from LocalClipboard, and each is filled from its own owner
    * getter.
    */
   public static final ProvidableCompositionLocal LocalClipboardManager;

   /**
    * Throws when unprovided; supplied from owner.getClipboard().
    */
   public static final ProvidableCompositionLocal LocalClipboard;

   /**
    * Throws when unprovided; supplied from owner.getGraphicsContext().
    */
   public static final ProvidableCompositionLocal LocalGraphicsContext;

   /**
    * Built with staticCompositionLocalOf, like most locals here, so reads are not tracked one by
    * one and a new provided value recomposes the whole content of the provider instead.
    */
   public static final ProvidableCompositionLocal LocalDensity;

   /**
    * Filled from owner.getFocusOwner(), so the value readers get is the owner's focus owner
    * object; throws when unprovided.
    */
   public static final ProvidableCompositionLocal LocalFocusManager;

   /**
    * Provided with providesDefault rather than provides, so a value set by an outer provider is
    * kept and the owner's font loader is used only when none exists.
    */
   public static final ProvidableCompositionLocal LocalFontLoader;

   /**
    * Also provided with providesDefault, so an outer resolver wins over
    * owner.getFontFamilyResolver().
    */
   public static final ProvidableCompositionLocal LocalFontFamilyResolver;

   /**
    * Throws when unprovided; supplied from owner.getHapticFeedBack().
    */
   public static final ProvidableCompositionLocal LocalHapticFeedback;

   /**
    * The throw message for an unprovided read names LocalInputManager, matching the getter
    * getLocalInputManager rather than this field's name.
    */
   public static final ProvidableCompositionLocal LocalInputModeManager;

   /**
    * Supplied through d instead of provides, as are LocalUriHandler and LocalLocaleList; throws
    * when unprovided.
    */
   public static final ProvidableCompositionLocal LocalLayoutDirection;

   /**
    * Its default's throw message names LocalProvidableLocaleList, not this field, so that name in
    * a crash can point here.
    */
   public static final ProvidableCompositionLocal LocalLocaleList;

   /**
    * This is built from PrimaryLocaleSelector through d0_2.g, unlike the other locals, and is not
    * among the values ProvideCommonCompositionLocals supplies.
    */
   public static final androidx.compose.runtime.CompositionLocal LocalProvidableLocaleList;

   /**
    * Yields null when unprovided; supplied from owner.getTextInputService().
    */
   public static final ProvidableCompositionLocal LocalTextInputService;

   /**
    * Yields null when unprovided; supplied from owner.getSoftwareKeyboardController().
    */
   public static final ProvidableCompositionLocal LocalSoftwareKeyboardController;

   /**
    * Throws when unprovided; supplied from owner.getTextToolbar().
    */
   public static final ProvidableCompositionLocal LocalTextToolbar;

   /**
    * The only entry in the provider array not read from owner: it takes the uriHandler argument as
    * given.
    */
   public static final ProvidableCompositionLocal LocalUriHandler;

   /**
    * Throws when unprovided; supplied from owner.getViewConfiguration().
    */
   public static final ProvidableCompositionLocal LocalViewConfiguration;

   /**
    * Throws when unprovided; supplied from owner.getWindowInfo().
    */
   public static final ProvidableCompositionLocal LocalWindowInfo;

   /**
    * Yields null when unprovided; supplied from owner.getPointerIconService().
    */
   public static final ProvidableCompositionLocal LocalPointerIconService;

   /**
    * The only ProvidableCompositionLocal field not built with staticCompositionLocalOf, so its
    * reads are tracked and a change recomposes only readers. ProvideCommonCompositionLocals does
    * not supply it, so readers below that call get FALSE unless another provider sets it.
    */
   public static final ProvidableCompositionLocal LocalIsDebug;

   /**
    * This field is not in ProvideCommonCompositionLocals' array; the owner's retained values store
    * goes through b4.c_2.b() there instead, so reads of this field there give its TRUE default
    * unless provided elsewhere.
    */
   public static final ProvidableCompositionLocal LocalRetainedValuesStore;

   /**
    * Returns LocalLocaleList, not LocalProvidableLocaleList. PrimaryLocaleSelector reads the list
    * through this getter.
    */
   public static final androidx.compose.runtime.CompositionLocal getProvidableLocaleList() {
      return LocalLocaleList;
   }

   /**
    * Getters exist for only some locals; LocalAutofill, LocalAutofillTree, LocalAutofillManager,
    * LocalClipboardManager, LocalFontLoader, LocalTextInputService and LocalProvidableLocaleList
    * are reached only through their public fields.
    */
   public static final ProvidableCompositionLocal getLocalAccessibilityManager() {
      return LocalAccessibilityManager;
   }

   public static final ProvidableCompositionLocal getLocalClipboard() {
      return LocalClipboard;
   }

   public static final ProvidableCompositionLocal getLocalDensity() {
      return LocalDensity;
   }

   public static final ProvidableCompositionLocal getLocalFocusManager() {
      return LocalFocusManager;
   }

   public static final ProvidableCompositionLocal getLocalFontFamilyResolver() {
      return LocalFontFamilyResolver;
   }

   public static final ProvidableCompositionLocal getLocalHapticFeedback() {
      return LocalHapticFeedback;
   }

   /**
    * Returns LocalInputModeManager; the getter's name differs from the field's.
    */
   public static final ProvidableCompositionLocal getLocalInputManager() {
      return LocalInputModeManager;
   }

   public static final ProvidableCompositionLocal getLocalLayoutDirection() {
      return LocalLayoutDirection;
   }

   public static final ProvidableCompositionLocal getLocalGraphicsContext() {
      return LocalGraphicsContext;
   }

   public static final ProvidableCompositionLocal getLocalPointerIconService() {
      return LocalPointerIconService;
   }

   /**
    * Returns the same object as getLocalIsDebug, only typed as q3.z.
    */
   public static final androidx.compose.runtime.CompositionLocal getProvidableIsDebug() {
      return LocalIsDebug;
   }

   public static final ProvidableCompositionLocal getLocalIsDebug() {
      return LocalIsDebug;
   }

   public static final ProvidableCompositionLocal getLocalSoftwareKeyboardController() {
      return LocalSoftwareKeyboardController;
   }

   public static final ProvidableCompositionLocal getLocalTextToolbar() {
      return LocalTextToolbar;
   }

   public static final ProvidableCompositionLocal getLocalUriHandler() {
      return LocalUriHandler;
   }

   public static final ProvidableCompositionLocal getLocalViewConfiguration() {
      return LocalViewConfiguration;
   }

   public static final ProvidableCompositionLocal getLocalWindowInfo() {
      return LocalWindowInfo;
   }

   public static final ProvidableCompositionLocal getLocalRetainedValuesStore() {
      return LocalRetainedValuesStore;
   }

   /**
    * Supplies 23 values in one CompositionLocalProvider call: 22 read from owner and the
    * uriHandler argument. It follows the restart-group protocol: open a group, work out which
    * arguments changed, either run the body or skip it, then close the group and register a lambda
    * that reruns this method. content is the composable run with all those values in scope.
    */
   public static final void ProvideCommonCompositionLocals(androidx.compose.ui.node.Owner owner, o2_2 uriHandler, Function2 content, Composer composer, int changed) {
      // Collects one three-bit slot per argument; it starts from changed so bits the caller
      // already set, including the 1 bit, reach shouldExecute.
      int dirty;
      // The key 1925803616 is also passed to the trace call below; keep the two equal if either
      // changes.
      Composer startedComposer = composer.startRestartGroup(1925803616);
      // changed gives each argument a three-bit slot: owner uses values 2, 4, 8; uriHandler 16,
      // 32, 64; content 128, 256. When the caller leaves a slot's two low bits clear, this call
      // fills them: 4 if the composer reports owner changed, else 2.
      if ((changed & 6) == 0) {
         // The 8 bit decides whether W or E is applied to owner.
         dirty = (((changed & 8) == 0 ? startedComposer.changed(owner) : startedComposer.changedInstance(owner)) ? 4 : 2) | changed;
      } else {
         // The caller already settled owner's slot, so its bits pass through as they are and the
         // later slots are ORed onto this value.
         dirty = changed;
      }
      // 48 is 16 | 32, the two low bits of uriHandler's slot; the 64 bit only picks which check
      // runs and is not part of this test.
      if ((changed & 48) == 0) {
         // Same scheme one slot up: 32 for changed, 16 for unchanged, with the 64 bit choosing the
         // check.
         dirty |= ((changed & 64) == 0 ? startedComposer.W(uriHandler) : startedComposer.E(uriHandler)) ? 32 : 16;
      }
      // 384 is 128 | 256, content's two low bits; when either is set the caller's value for
      // content is kept.
      if ((changed & 384) == 0) {
         // content always goes through E: 256 for changed, 128 for unchanged.
         dirty |= startedComposer.changedInstance(content) ? 256 : 128;
      }
      // 147 is 1 + 2 + 16 + 128, the 1 bit plus each argument's unchanged bit. Only when all three
      // are unchanged and the 1 bit is clear does dirty & 147 equal 146. With uriHandler changed,
      // dirty is 2 | 32 | 128 = 162, and 162 & 147 = 130.
      if (startedComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         // Trace start here and trace end below are guarded by the same check, so with tracing off
         // neither call runs and no trace event is left open.
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            // The key and dirty value identify this call in the trace; -1 and the label are passed
            // as they are and affect nothing but the trace.
            androidx.compose.runtime.ComposerKt.traceEventStart(1925803616, dirty, -1, "androidx.compose.ui.platform.ProvideCommonCompositionLocals (CompositionLocals.kt:235)");
         }
         // (dirty >> 3) & 112 moves content's slot from 128-512 down to 16-64 and drops the other
         // slots. For example, 256 | 32 | 2 = 290 gives 36, masked to 32.
         CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{LocalAccessibilityManager.provides(owner.getAccessibilityManager()), LocalAutofill.provides(owner.getAutofill()), LocalAutofillManager.provides(owner.getAutofillManager()), LocalAutofillTree.provides(owner.getAutofillTree()), LocalClipboardManager.provides(owner.getClipboardManager()), LocalClipboard.provides(owner.getClipboard()), LocalDensity.provides(owner.getDensity()), LocalFocusManager.provides(owner.getFocusOwner()), LocalFontLoader.providesDefault(owner.getFontLoader()), LocalFontFamilyResolver.providesDefault(owner.getFontFamilyResolver()), LocalHapticFeedback.provides(owner.getHapticFeedBack()), LocalInputModeManager.provides(owner.getInputModeManager()), LocalLayoutDirection.d(owner.getLayoutDirection_2()), LocalTextInputService.provides(owner.getTextInputService()), LocalSoftwareKeyboardController.provides(owner.getSoftwareKeyboardController()), LocalTextToolbar.provides(owner.getTextToolbar()), LocalUriHandler.d(uriHandler), LocalViewConfiguration.provides(owner.getViewConfiguration()), LocalWindowInfo.provides(owner.getWindowInfo()), LocalPointerIconService.provides(owner.getPointerIconService()), LocalGraphicsContext.provides(owner.getGraphicsContext()), b4.c_2.b().d(owner.getRetainedValuesStore()), LocalLocaleList.d(owner.getLocaleList())}, content, startedComposer, ProvidedValue.$stable | ((dirty >> 3) & 112));
         // Closes the event opened above when tracing is on.
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the values and content output from the last run; none of the owner
         // getters is called and content is not invoked.
         startedComposer.skipToGroupEnd();
      }
      // This runs after either branch, so a restart is registered whether or not the body ran. A
      // null scope registers nothing.
      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if (scope != null) {
         // Restarts this composable with the same arguments when its scope is invalidated.
         final class Content extends Lambda implements Function2 {
            /**
             * Arity two matches invoke's two arguments, the composer and the changed bits.
             */
            public Content() {
               super(2);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
               // changedArg arrives boxed, and unboxing through Number accepts any numeric
               // wrapper.
               render((Composer) composerArg, ((Number) changedArg).intValue());
               return kotlin.Unit.INSTANCE;
            }

            /**
             * changedBits is ignored; only innerComposer comes from the restart, while owner,
             * uriHandler, content and changed are the enclosing call's captured parameters.
             */
            public final void render(Composer innerComposer, int changedBits) {
               // Passes the caller's original changed, not dirty, with the 1 bit set, so every
               // slot the caller left open is worked out again on restart.
               CompositionLocals.ProvideCommonCompositionLocals(owner, uriHandler, content, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            }
         }
         // A new Content is installed on every run that gets a scope, so the rerun always uses
         // this run's arguments.
         scope.updateScope(new Content());
      }
   }

   /**
    * Typed Void but never returns, because throwMissingLocal always throws IllegalStateException.
    * Each caller still ends in its own throw, since Java needs a return or throw on every path and
    * cannot see that this call never completes.
    */
   public static final Void missingLocal(String name) {
      return throwMissingLocal(name);
   }

   static {
      // Every field is final and assigned only in this block, so each getter returns a value fixed
      // when the class loads.
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal accessibilityManager = CompositionLocalKt.staticCompositionLocalOf(AccessibilityManagerDefault.INSTANCE);
      // Passing a default object does not call it; its invoke runs only when a composable reads
      // the local with no provider above it.
      LocalAccessibilityManager = accessibilityManager;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal autofill = CompositionLocalKt.staticCompositionLocalOf(AutofillDefault.INSTANCE);
      LocalAutofill = autofill;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal autofillTree = CompositionLocalKt.staticCompositionLocalOf(AutofillTreeDefault.INSTANCE);
      LocalAutofillTree = autofillTree;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal autofillManager = CompositionLocalKt.staticCompositionLocalOf(AutofillManagerDefault.INSTANCE);
      LocalAutofillManager = autofillManager;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal clipboardManager = CompositionLocalKt.staticCompositionLocalOf(ClipboardManagerDefault.INSTANCE);
      LocalClipboardManager = clipboardManager;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal clipboard = CompositionLocalKt.staticCompositionLocalOf(ClipboardDefault.INSTANCE);
      LocalClipboard = clipboard;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal graphicsContext = CompositionLocalKt.staticCompositionLocalOf(GraphicsContextDefault.INSTANCE);
      LocalGraphicsContext = graphicsContext;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal density = CompositionLocalKt.staticCompositionLocalOf(DensityDefault.INSTANCE);
      LocalDensity = density;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal focusManager = CompositionLocalKt.staticCompositionLocalOf(FocusManagerDefault.INSTANCE);
      LocalFocusManager = focusManager;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal fontLoader = CompositionLocalKt.staticCompositionLocalOf(FontLoaderDefault.INSTANCE);
      LocalFontLoader = fontLoader;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal fontFamilyResolver = CompositionLocalKt.staticCompositionLocalOf(FontFamilyResolverDefault.INSTANCE);
      LocalFontFamilyResolver = fontFamilyResolver;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal hapticFeedback = CompositionLocalKt.staticCompositionLocalOf(HapticFeedbackDefault.INSTANCE);
      LocalHapticFeedback = hapticFeedback;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal inputModeManager = CompositionLocalKt.staticCompositionLocalOf(InputModeManagerDefault.INSTANCE);
      LocalInputModeManager = inputModeManager;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal layoutDirection = CompositionLocalKt.staticCompositionLocalOf(LayoutDirectionDefault.INSTANCE);
      LocalLayoutDirection = layoutDirection;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal localeList = CompositionLocalKt.staticCompositionLocalOf(LocaleListDefault.INSTANCE);
      LocalLocaleList = localeList;
      // PrimaryLocaleSelector reads getProvidableLocaleList() only when its n is called, not when
      // INSTANCE is built.
      @SuppressWarnings("unchecked") final androidx.compose.runtime.CompositionLocal providableLocaleList = CompositionLocalKt.compositionLocalWithComputedDefaultOf(PrimaryLocaleSelector.INSTANCE);
      // The computed default is worked out at the place it is read, so its result follows whatever
      // LocalLocaleList is provided there rather than a value fixed here.
      LocalProvidableLocaleList = providableLocaleList;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal textInputService = CompositionLocalKt.staticCompositionLocalOf(TextInputServiceDefault.INSTANCE);
      LocalTextInputService = textInputService;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal softwareKeyboardController = CompositionLocalKt.staticCompositionLocalOf(SoftwareKeyboardControllerDefault.INSTANCE);
      LocalSoftwareKeyboardController = softwareKeyboardController;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal textToolbar = CompositionLocalKt.staticCompositionLocalOf(TextToolbarDefault.INSTANCE);
      LocalTextToolbar = textToolbar;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal uriHandler = CompositionLocalKt.staticCompositionLocalOf(UriHandlerDefault.INSTANCE);
      LocalUriHandler = uriHandler;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal viewConfiguration = CompositionLocalKt.staticCompositionLocalOf(ViewConfigurationDefault.INSTANCE);
      LocalViewConfiguration = viewConfiguration;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal windowInfo = CompositionLocalKt.staticCompositionLocalOf(WindowInfoDefault.INSTANCE);
      LocalWindowInfo = windowInfo;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal pointerIconService = CompositionLocalKt.staticCompositionLocalOf(PointerIconServiceDefault.INSTANCE);
      LocalPointerIconService = pointerIconService;
      // Built through d0_2.f with IsDebugDefault as the second argument, unlike its neighbours,
      // which use d0_2.h.
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal isDebug = CompositionLocalKt.compositionLocalOf$default(null, IsDebugDefault.INSTANCE, 1, null);
      LocalIsDebug = isDebug;
      @SuppressWarnings("unchecked") final ProvidableCompositionLocal retainedValuesStore = CompositionLocalKt.staticCompositionLocalOf(RetainedValuesStoreDefault.INSTANCE);
      // LocalRetainedValuesStore is the last field assigned; getters called before this block
      // finishes would see null fields.
      LocalRetainedValuesStore = retainedValuesStore;
   }

   /**
    * Declared returning Void so missingLocal can return its call; there is no normal return path,
    * and the string's toString() returns the same text.
    */
   public static final Void throwMissingLocal(String name) {
      // With name "LocalDensity" the message reads "CompositionLocal LocalDensity not present".
      throw new IllegalStateException("CompositionLocal " + name + " not present".toString());
   }

   /**
    * Returns null instead of throwing. AutofillDefault, TextInputServiceDefault,
    * SoftwareKeyboardControllerDefault and PointerIconServiceDefault do the same.
    * RetainedValuesStoreDefault and IsDebugDefault give fixed Booleans, and all the other defaults
    * throw.
    */
   public static final class AccessibilityManagerDefault  extends Lambda implements Function0 {
      /**
       * Each default keeps one shared INSTANCE, used by the static block; the classes hold no
       * fields, so one instance serves every read.
       */
      public static final AccessibilityManagerDefault INSTANCE = new AccessibilityManagerDefault();

      public AccessibilityManagerDefault() {
         super(0);
      }

      public final i_2 invoke() {

         return null;
      }
   }

   public static final class AutofillDefault extends Lambda implements Function0 {

      public static final AutofillDefault INSTANCE = new AutofillDefault();

      public AutofillDefault() {
         super(0);
      }

      @Override
      public final j4.h_2 invoke() {
         // An unprovided LocalAutofill read gets this null, not an exception.
         return null;
      }
   }

   public static final class AutofillManagerDefault extends Lambda implements Function0 {

      public static final AutofillManagerDefault INSTANCE = new AutofillManagerDefault();

      public AutofillManagerDefault() {
         super(0);
      }

      public final j4.m_2 invoke() {
         // The throw below is never reached. It is there only so the method ends in a throw, and
         // every throwing default here follows the same pattern.
         missingLocal("LocalAutofillManager");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class AutofillTreeDefault extends Lambda implements Function0 {

      public static final AutofillTreeDefault INSTANCE = new AutofillTreeDefault();

      public AutofillTreeDefault() {
         super(0);
      }

      /**
       * Reached only when LocalAutofillTree is read with no provider above it.
       */
      public final j4.n_2 invoke() {
         missingLocal("LocalAutofillTree");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class ClipboardDefault extends Lambda implements Function0 {

      public static final ClipboardDefault INSTANCE = new ClipboardDefault();

      public ClipboardDefault() {
         super(0);
      }

      public final w0_2 invoke() {
         // The message names LocalClipboard, matching the field this default belongs to.
         missingLocal("LocalClipboard");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class ClipboardManagerDefault extends Lambda implements Function0 {
      public static final ClipboardManagerDefault INSTANCE = new ClipboardManagerDefault();

      public ClipboardManagerDefault() {
         super(0);
      }

      public final x0_2 invoke() {
         // The message names LocalClipboardManager; reads of LocalClipboard use the separate
         // ClipboardDefault.
         missingLocal("LocalClipboardManager");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class RetainedValuesStoreDefault   extends Lambda implements Function0 {

      public static final RetainedValuesStoreDefault INSTANCE = new RetainedValuesStoreDefault();

      public RetainedValuesStoreDefault() {
         super(0);
      }

      /**
       * Gives the constant TRUE, one of the two Boolean defaults; IsDebugDefault gives FALSE.
       */
      public final Boolean invoke() {
         return Boolean.TRUE;
      }
   }

   public static final class DensityDefault extends Lambda implements Function0 {
      public static final DensityDefault INSTANCE = new DensityDefault();

      public DensityDefault() {
         super(0);
      }

      public final androidx.compose.ui.unit.Density invoke() {

         // Any LocalDensity read outside ProvideCommonCompositionLocals' content, with no other
         // provider, ends here.
         missingLocal("LocalDensity");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class FocusManagerDefault  extends Lambda implements Function0 {

      public static final FocusManagerDefault INSTANCE = new FocusManagerDefault();

      public FocusManagerDefault() {
         super(0);
      }

      public final n4.n_2 invoke() {

         // The message names LocalFocusManager, though the provided value comes from
         // owner.getFocusOwner().
         missingLocal("LocalFocusManager");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class FontFamilyResolverDefault   extends Lambda implements Function0 {
      public static final FontFamilyResolverDefault INSTANCE = new FontFamilyResolverDefault();

      public FontFamilyResolverDefault() {
         super(0);
      }

      public final w5.h_2.b_2 invoke() {

         // Reached only when no provider, outer or from owner.getFontFamilyResolver(), has set the
         // local.
         missingLocal("LocalFontFamilyResolver");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class FontLoaderDefault extends Lambda implements Function0 {

      public static final FontLoaderDefault INSTANCE = new FontLoaderDefault();

      public FontLoaderDefault() {
         super(0);
      }

      public final w5.g_2 invoke() {

         // As with the resolver, providesDefault means this throw is reached only when nobody
         // provides a font loader.
         missingLocal("LocalFontLoader");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class GraphicsContextDefault extends Lambda implements Function0 {
      public static final GraphicsContextDefault INSTANCE = new GraphicsContextDefault();

      public GraphicsContextDefault() {
         super(0);
      }

      public final p4.t0_2 invoke() {

         // Throws for an unprovided LocalGraphicsContext read.
         missingLocal("LocalGraphicsContext");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class HapticFeedbackDefault   extends Lambda implements Function0 {

      public static final HapticFeedbackDefault INSTANCE = new HapticFeedbackDefault();

      public HapticFeedbackDefault() {
         super(0);
      }

      public final w4.a_2 invoke() {

         // With name LocalHapticFeedback the message reads "CompositionLocal LocalHapticFeedback
         // not present".
         missingLocal("LocalHapticFeedback");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class InputModeManagerDefault  extends Lambda implements Function0 {
      public static final InputModeManagerDefault INSTANCE = new InputModeManagerDefault();

      public InputModeManagerDefault() {
         super(0);
      }

      public final x4.c_2 invoke() {

         // The name passed is LocalInputManager, so the message differs from the field name
         // LocalInputModeManager.
         missingLocal("LocalInputManager");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class LayoutDirectionDefault extends Lambda implements Function0 {
      public static final LayoutDirectionDefault INSTANCE = new LayoutDirectionDefault();

      public LayoutDirectionDefault() {
         super(0);
      }

      public final androidx.compose.ui.unit.LayoutDirection invoke() {
         // Throws for an unprovided LocalLayoutDirection read.
         missingLocal("LocalLayoutDirection");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class LocaleListDefault extends Lambda implements Function0   {
      public static final LocaleListDefault INSTANCE = new LocaleListDefault();

      public LocaleListDefault() {
         super(0);
      }

      public final z5.d_2 invoke() {

         // Runs when LocalLocaleList is read with no provider, and the message then names
         // LocalProvidableLocaleList even though the read was of LocalLocaleList.
         missingLocal("LocalProvidableLocaleList");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class PrimaryLocaleSelector extends Lambda implements kotlin.jvm.functions.Function1 {

      public static final PrimaryLocaleSelector INSTANCE = new PrimaryLocaleSelector();

      public PrimaryLocaleSelector() {
         // Arity one matches the single scope argument a computed default receives.
         super(1);
      }

      /**
       * The list read through the provider is cast to Iterable, and j0's result to z5.c_2. A value
       * of any other type throws ClassCastException.
       */
      public final z5.c_2 primaryLocale(androidx.compose.runtime.CompositionLocalAccessorScope provider) {
         // Only the first element is used: for a list holding x then y the result is x. An empty
         // list makes first throw NoSuchElementException.
         return (z5.c_2) kotlin.collections.CollectionsKt.first((Iterable) provider.B(CompositionLocals.getProvidableLocaleList()));
      }

      /**
       * Entry point for the one-argument form; value must be a q3.a0_2, or the cast throws
       * ClassCastException.
       */
      public Object invoke(Object value) {
         return primaryLocale((androidx.compose.runtime.CompositionLocalAccessorScope) value);
      }
   }

   public static final class TextInputServiceDefault extends Lambda implements Function0 {
      public static final TextInputServiceDefault INSTANCE = new TextInputServiceDefault();

      public TextInputServiceDefault() {
         super(0);
      }

      public final x5.u0_2 invoke() {
         // An unprovided LocalTextInputService read gets null.
         return null;
      }
   }

   public static final class SoftwareKeyboardControllerDefault extends Lambda implements Function0 {
      public static final SoftwareKeyboardControllerDefault INSTANCE = new SoftwareKeyboardControllerDefault();

      public SoftwareKeyboardControllerDefault() {
         super(0);
      }

      public final g2_2 invoke() {

         // An unprovided LocalSoftwareKeyboardController read gets null.
         return null;
      }
   }

   public static final class TextToolbarDefault extends Lambda implements Function0 {

      public static final TextToolbarDefault INSTANCE = new TextToolbarDefault();

      public TextToolbarDefault() {
         super(0);
      }

      public final l2_2 invoke() {

         // Throws for an unprovided LocalTextToolbar read.
         missingLocal("LocalTextToolbar");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class UriHandlerDefault extends Lambda implements Function0 {

      public static final UriHandlerDefault INSTANCE = new UriHandlerDefault();

      public UriHandlerDefault() {
         super(0);
      }

      public final o2_2 invoke() {

         // Reads below a ProvideCommonCompositionLocals call see the passed uriHandler, so this
         // throw is hit only by reads with no provider above them.
         missingLocal("LocalUriHandler");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class ViewConfigurationDefault extends Lambda implements Function0 {
      public static final ViewConfigurationDefault INSTANCE = new ViewConfigurationDefault();

      public ViewConfigurationDefault() {
         super(0);
      }

      public final q2_2 invoke() {
         // Throws for an unprovided LocalViewConfiguration read.
         missingLocal("LocalViewConfiguration");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class WindowInfoDefault extends Lambda implements Function0 {
      public static final WindowInfoDefault INSTANCE = new WindowInfoDefault();

      public WindowInfoDefault() {
         super(0);
      }

      public final u2_2 invoke() {
         // Throws for an unprovided LocalWindowInfo read.
         missingLocal("LocalWindowInfo");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class PointerIconServiceDefault extends Lambda implements Function0 {
      public static final PointerIconServiceDefault INSTANCE = new PointerIconServiceDefault();

      public PointerIconServiceDefault() {
         super(0);
      }

      public final b5.x_2 invoke() {

         // An unprovided LocalPointerIconService read gets null.
         return null;
      }
   }

   public static final class IsDebugDefault extends Lambda implements Function0 {
      public static final IsDebugDefault INSTANCE = new IsDebugDefault();

      public IsDebugDefault() {
         super(0);
      }

      public final Boolean invoke() {

         // Because ProvideCommonCompositionLocals does not supply LocalIsDebug, this FALSE is what
         // its content reads unless another provider sets the local.
         return Boolean.FALSE;
      }
   }
}
