/*
 * Page fragment that shows the framePage layout and hands its frame container to a presenter. The
 * container is looked up in bindToView. setPresenter and createPresenter both read frameLayout,
 * which stays null until binding has run, so they belong after it.
 */
package app.fragment;

import android.view.View;
import android.widget.FrameLayout;

import app.resid.Ids;
import app.resid.Layouts;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.PageHostFragment;
import app.wizard2.WizardContainer;

public class FrameLayoutFragment extends PageContentFragment {
   public PageHostFragment presenter;
   public FrameLayout frameLayout;

   public FrameLayoutFragment() {
      setContentLayoutId(Layouts.framePage);
   }

   public static FrameLayout getFrameLayout(FrameLayoutFragment fragment) {
      return fragment.frameLayout;
   }

   @Override
   public void bindToView(View view) {
      super.bindToView(view);
      this.frameLayout = (FrameLayout)view.findViewById(Ids.frameContainer);
   }

   public void setPresenter(PageHostFragment presenter) {
      this.presenter = presenter;
      // The presenter receives the container immediately, so whatever frameLayout holds at this
      // moment is what it gets.
      presenter.onViewCreated(this.frameLayout);
   }

   public WizardContainer createPresenter() {
      return this.new FramePresenter();
   }

   public class FramePresenter extends WizardContainer {
      public FramePresenter() {
         // Copies the outer fragment's frameLayout once, at construction; a later bindToView does
         // not update this presenter.
         this.setFrameLayout(FrameLayoutFragment.getFrameLayout(FrameLayoutFragment.this));
      }
   }
}
