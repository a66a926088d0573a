package compose.ui.platform;

import compose.ui.platform.g2_2;
import compose.ui.platform.i_2;
import compose.ui.platform.l2_2;
import compose.ui.platform.o2_2;
import compose.ui.platform.q2_2;
import compose.ui.platform.u2_2;
import compose.ui.platform.w0_2;
import compose.ui.platform.x0_2;

import q3.d0_2;
import q3.o3_2;
import q3.p3_2;
import q3.p4_2;
import q3.r_2;
import q3.t3_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Each local is built once in the static block from one of the nested default objects. Those
 * defaults either return null, return a fixed Boolean, or throw through missingLocal.
 */
public abstract class CompositionLocals {

   public static final o3_2 LocalAccessibilityManager;

   public static final o3_2 LocalAutofill;

   public static final o3_2 LocalAutofillTree;

   public static final o3_2 LocalAutofillManager;

   public static final o3_2 LocalClipboardManager;

   public static final o3_2 LocalClipboard;

   public static final o3_2 LocalGraphicsContext;

   public static final o3_2 LocalDensity;

   public static final o3_2 LocalFocusManager;

   public static final o3_2 LocalFontLoader;

   public static final o3_2 LocalFontFamilyResolver;

   public static final o3_2 LocalHapticFeedback;

   public static final o3_2 LocalInputModeManager;

   public static final o3_2 LocalLayoutDirection;

   public static final o3_2 LocalLocaleList;

   /**
    * This is built from PrimaryLocaleSelector through d0_2.g, unlike the other locals, and is not
    * among the values ProvideCommonCompositionLocals supplies.
    */
   public static final q3.z LocalProvidableLocaleList;

   public static final o3_2 LocalTextInputService;

   public static final o3_2 LocalSoftwareKeyboardController;

   public static final o3_2 LocalTextToolbar;

   public static final o3_2 LocalUriHandler;

   public static final o3_2 LocalViewConfiguration;

   public static final o3_2 LocalWindowInfo;

   public static final o3_2 LocalPointerIconService;

   public static final o3_2 LocalIsDebug;

   public static final o3_2 LocalRetainedValuesStore;

   /**
    * Returns LocalLocaleList, not LocalProvidableLocaleList. PrimaryLocaleSelector reads the list
    * through this getter.
    */
   public static final q3.z getProvidableLocaleList() {
      return LocalLocaleList;
   }

   public static final o3_2 getLocalAccessibilityManager() {
      return LocalAccessibilityManager;
   }

   public static final o3_2 getLocalClipboard() {
      return LocalClipboard;
   }

   public static final o3_2 getLocalDensity() {
      return LocalDensity;
   }

   public static final o3_2 getLocalFocusManager() {
      return LocalFocusManager;
   }

   public static final o3_2 getLocalFontFamilyResolver() {
      return LocalFontFamilyResolver;
   }

   public static final o3_2 getLocalHapticFeedback() {
      return LocalHapticFeedback;
   }

   /**
    * Returns LocalInputModeManager; the getter's name differs from the field's.
    */
   public static final o3_2 getLocalInputManager() {
      return LocalInputModeManager;
   }

   public static final o3_2 getLocalLayoutDirection() {
      return LocalLayoutDirection;
   }

   public static final o3_2 getLocalGraphicsContext() {
      return LocalGraphicsContext;
   }

   public static final o3_2 getLocalPointerIconService() {
      return LocalPointerIconService;
   }

   /**
    * Returns the same object as getLocalIsDebug, only typed as q3.z.
    */
   public static final q3.z getProvidableIsDebug() {
      return LocalIsDebug;
   }

   public static final o3_2 getLocalIsDebug() {
      return LocalIsDebug;
   }

   public static final o3_2 getLocalSoftwareKeyboardController() {
      return LocalSoftwareKeyboardController;
   }

   public static final o3_2 getLocalTextToolbar() {
      return LocalTextToolbar;
   }

   public static final o3_2 getLocalUriHandler() {
      return LocalUriHandler;
   }

   public static final o3_2 getLocalViewConfiguration() {
      return LocalViewConfiguration;
   }

   public static final o3_2 getLocalWindowInfo() {
      return LocalWindowInfo;
   }

   public static final o3_2 getLocalRetainedValuesStore() {
      return LocalRetainedValuesStore;
   }

   public static final void ProvideCommonCompositionLocals(h5.r1_2 owner, o2_2 uriHandler, Function2 content, r_2 composer, int changed) {
      int dirty;
      // The key 1925803616 is also passed to the trace call below; keep the two equal if either
      // changes.
      r_2 startedComposer = composer.i(1925803616);
      // changed gives each argument a three-bit slot: owner uses values 2, 4, 8; uriHandler 16,
      // 32, 64; content 128, 256. When the caller leaves a slot's two low bits clear, this call
      // fills them: 4 if the composer reports owner changed, else 2.
      if ((changed & 6) == 0) {
         // The 8 bit decides whether W or E is applied to owner.
         dirty = (((changed & 8) == 0 ? startedComposer.W(owner) : startedComposer.E(owner)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 48) == 0) {
         // Same scheme one slot up: 32 for changed, 16 for unchanged, with the 64 bit choosing the
         // check.
         dirty |= ((changed & 64) == 0 ? startedComposer.W(uriHandler) : startedComposer.E(uriHandler)) ? 32 : 16;
      }
      if ((changed & 384) == 0) {
         // content always goes through E: 256 for changed, 128 for unchanged.
         dirty |= startedComposer.E(content) ? 256 : 128;
      }
      // 147 is 1 + 2 + 16 + 128, the 1 bit plus each argument's unchanged bit. Only when all three
      // are unchanged and the 1 bit is clear does dirty & 147 equal 146. With uriHandler changed,
      // dirty is 2 | 32 | 128 = 162, and 162 & 147 = 130.
      if (startedComposer.q((dirty & 147) != 146, dirty & 1)) {
         if (q3.t_2.j()) {
            q3.t_2.m(1925803616, dirty, -1, "androidx.compose.ui.platform.ProvideCommonCompositionLocals (CompositionLocals.kt:235)");
         }
         // (dirty >> 3) & 112 moves content's slot from 128-512 down to 16-64 and drops the other
         // slots. For example, 256 | 32 | 2 = 290 gives 36, masked to 32.
         d0_2.d(new p3_2[]{LocalAccessibilityManager.d(owner.getAccessibilityManager()), LocalAutofill.d(owner.getAutofill()), LocalAutofillManager.d(owner.getAutofillManager()), LocalAutofillTree.d(owner.getAutofillTree()), LocalClipboardManager.d(owner.getClipboardManager()), LocalClipboard.d(owner.getClipboard()), LocalDensity.d(owner.getDensity()), LocalFocusManager.d(owner.getFocusOwner()), LocalFontLoader.e(owner.getFontLoader()), LocalFontFamilyResolver.e(owner.getFontFamilyResolver()), LocalHapticFeedback.d(owner.getHapticFeedBack()), LocalInputModeManager.d(owner.getInputModeManager()), LocalLayoutDirection.d(owner.getLayoutDirection_2()), LocalTextInputService.d(owner.getTextInputService()), LocalSoftwareKeyboardController.d(owner.getSoftwareKeyboardController()), LocalTextToolbar.d(owner.getTextToolbar()), LocalUriHandler.d(uriHandler), LocalViewConfiguration.d(owner.getViewConfiguration()), LocalWindowInfo.d(owner.getWindowInfo()), LocalPointerIconService.d(owner.getPointerIconService()), LocalGraphicsContext.d(owner.getGraphicsContext()), b4.c_2.b().d(owner.getRetainedValuesStore()), LocalLocaleList.d(owner.getLocaleList())}, content, startedComposer, p3_2.i | ((dirty >> 3) & 112));
         if (q3.t_2.j()) {
            q3.t_2.l();
         }
      } else {
         startedComposer.N();
      }
      // This runs after either branch, so a restart is registered whether or not the body ran. A
      // null scope registers nothing.
      p4_2 scope = startedComposer.n();
      if (scope != null) {
         // Restarts this composable with the same arguments when its scope is invalidated.
         final class Content extends Lambda implements Function2 {
            public Content() {
               super(2);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
               render((r_2) composerArg, ((Number) changedArg).intValue());
               return kotlin.Unit.INSTANCE;
            }

            public final void render(r_2 innerComposer, int changedBits) {
               // Passes the caller's original changed, not dirty, with the 1 bit set, so every
               // slot the caller left open is worked out again on restart.
               CompositionLocals.ProvideCommonCompositionLocals(owner, uriHandler, content, innerComposer, t3_2.a(changed | 1));
            }
         }
         scope.a(new Content());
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
      @SuppressWarnings("unchecked") final o3_2 accessibilityManager = d0_2.h(AccessibilityManagerDefault.INSTANCE);
      LocalAccessibilityManager = accessibilityManager;
      @SuppressWarnings("unchecked") final o3_2 autofill = d0_2.h(AutofillDefault.INSTANCE);
      LocalAutofill = autofill;
      @SuppressWarnings("unchecked") final o3_2 autofillTree = d0_2.h(AutofillTreeDefault.INSTANCE);
      LocalAutofillTree = autofillTree;
      @SuppressWarnings("unchecked") final o3_2 autofillManager = d0_2.h(AutofillManagerDefault.INSTANCE);
      LocalAutofillManager = autofillManager;
      @SuppressWarnings("unchecked") final o3_2 clipboardManager = d0_2.h(ClipboardManagerDefault.INSTANCE);
      LocalClipboardManager = clipboardManager;
      @SuppressWarnings("unchecked") final o3_2 clipboard = d0_2.h(ClipboardDefault.INSTANCE);
      LocalClipboard = clipboard;
      @SuppressWarnings("unchecked") final o3_2 graphicsContext = d0_2.h(GraphicsContextDefault.INSTANCE);
      LocalGraphicsContext = graphicsContext;
      @SuppressWarnings("unchecked") final o3_2 density = d0_2.h(DensityDefault.INSTANCE);
      LocalDensity = density;
      @SuppressWarnings("unchecked") final o3_2 focusManager = d0_2.h(FocusManagerDefault.INSTANCE);
      LocalFocusManager = focusManager;
      @SuppressWarnings("unchecked") final o3_2 fontLoader = d0_2.h(FontLoaderDefault.INSTANCE);
      LocalFontLoader = fontLoader;
      @SuppressWarnings("unchecked") final o3_2 fontFamilyResolver = d0_2.h(FontFamilyResolverDefault.INSTANCE);
      LocalFontFamilyResolver = fontFamilyResolver;
      @SuppressWarnings("unchecked") final o3_2 hapticFeedback = d0_2.h(HapticFeedbackDefault.INSTANCE);
      LocalHapticFeedback = hapticFeedback;
      @SuppressWarnings("unchecked") final o3_2 inputModeManager = d0_2.h(InputModeManagerDefault.INSTANCE);
      LocalInputModeManager = inputModeManager;
      @SuppressWarnings("unchecked") final o3_2 layoutDirection = d0_2.h(LayoutDirectionDefault.INSTANCE);
      LocalLayoutDirection = layoutDirection;
      @SuppressWarnings("unchecked") final o3_2 localeList = d0_2.h(LocaleListDefault.INSTANCE);
      LocalLocaleList = localeList;
      // PrimaryLocaleSelector reads getProvidableLocaleList() only when its n is called, not when
      // INSTANCE is built.
      @SuppressWarnings("unchecked") final q3.z providableLocaleList = d0_2.g(PrimaryLocaleSelector.INSTANCE);
      LocalProvidableLocaleList = providableLocaleList;
      @SuppressWarnings("unchecked") final o3_2 textInputService = d0_2.h(TextInputServiceDefault.INSTANCE);
      LocalTextInputService = textInputService;
      @SuppressWarnings("unchecked") final o3_2 softwareKeyboardController = d0_2.h(SoftwareKeyboardControllerDefault.INSTANCE);
      LocalSoftwareKeyboardController = softwareKeyboardController;
      @SuppressWarnings("unchecked") final o3_2 textToolbar = d0_2.h(TextToolbarDefault.INSTANCE);
      LocalTextToolbar = textToolbar;
      @SuppressWarnings("unchecked") final o3_2 uriHandler = d0_2.h(UriHandlerDefault.INSTANCE);
      LocalUriHandler = uriHandler;
      @SuppressWarnings("unchecked") final o3_2 viewConfiguration = d0_2.h(ViewConfigurationDefault.INSTANCE);
      LocalViewConfiguration = viewConfiguration;
      @SuppressWarnings("unchecked") final o3_2 windowInfo = d0_2.h(WindowInfoDefault.INSTANCE);
      LocalWindowInfo = windowInfo;
      @SuppressWarnings("unchecked") final o3_2 pointerIconService = d0_2.h(PointerIconServiceDefault.INSTANCE);
      LocalPointerIconService = pointerIconService;
      // Built through d0_2.f with IsDebugDefault as the second argument, unlike its neighbours,
      // which use d0_2.h.
      @SuppressWarnings("unchecked") final o3_2 isDebug = d0_2.f(null, IsDebugDefault.INSTANCE, 1, null);
      LocalIsDebug = isDebug;
      @SuppressWarnings("unchecked") final o3_2 retainedValuesStore = d0_2.h(RetainedValuesStoreDefault.INSTANCE);
      LocalRetainedValuesStore = retainedValuesStore;
   }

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

      public final e6.d_2 invoke() {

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

         missingLocal("LocalInputManager");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class LayoutDirectionDefault extends Lambda implements Function0 {
      public static final LayoutDirectionDefault INSTANCE = new LayoutDirectionDefault();

      public LayoutDirectionDefault() {
         super(0);
      }

      public final e6.t_2 invoke() {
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

         missingLocal("LocalProvidableLocaleList");
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   public static final class PrimaryLocaleSelector extends Lambda implements kotlin.jvm.functions.Function1 {

      public static final PrimaryLocaleSelector INSTANCE = new PrimaryLocaleSelector();

      public PrimaryLocaleSelector() {
         super(1);
      }

      /**
       * The list read through the provider is cast to Iterable, and j0's result to z5.c_2. A value
       * of any other type throws ClassCastException.
       */
      public final z5.c_2 primaryLocale(q3.a0_2 provider) {
         return (z5.c_2) kotlin.collections.CollectionsKt.first((Iterable) provider.B(CompositionLocals.getProvidableLocaleList()));
      }

      /**
       * Entry point for the one-argument form; value must be a q3.a0_2, or the cast throws
       * ClassCastException.
       */
      public Object invoke(Object value) {
         return primaryLocale((q3.a0_2) value);
      }
   }

   public static final class TextInputServiceDefault extends Lambda implements Function0 {
      public static final TextInputServiceDefault INSTANCE = new TextInputServiceDefault();

      public TextInputServiceDefault() {
         super(0);
      }

      public final x5.u0_2 invoke() {
         return null;
      }
   }

   public static final class SoftwareKeyboardControllerDefault extends Lambda implements Function0 {
      public static final SoftwareKeyboardControllerDefault INSTANCE = new SoftwareKeyboardControllerDefault();

      public SoftwareKeyboardControllerDefault() {
         super(0);
      }

      public final g2_2 invoke() {

         return null;
      }
   }

   public static final class TextToolbarDefault extends Lambda implements Function0 {

      public static final TextToolbarDefault INSTANCE = new TextToolbarDefault();

      public TextToolbarDefault() {
         super(0);
      }

      public final l2_2 invoke() {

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

         return null;
      }
   }

   public static final class IsDebugDefault extends Lambda implements Function0 {
      public static final IsDebugDefault INSTANCE = new IsDebugDefault();

      public IsDebugDefault() {
         super(0);
      }

      public final Boolean invoke() {

         return Boolean.FALSE;
      }
   }
}
