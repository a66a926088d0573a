/*
 * Shows the application version and a list of module versions. bindToView creates a
 * SimpleListViewFragment over app_version_list with this fragment as its data adapter, then init
 * builds the map from module id to display-name string resource. setApplicationModulesVersion
 * hands the items to the list, which calls onBindItem for each row to look up the name and show
 * the version text.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;
import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for displaying Application and modules version
 *
 */
public class AboutModulesVersionFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<ModuleVersion>
{
  public SimpleListViewFragment<ModuleVersion> m_listView;

  public Map<Integer, Integer> m_modulesStringIds;

  public View m_view;

  public AboutModulesVersionFragment()
  {
    setContentLayoutId(R.layout.about_modules_version_page);
  }

  public void addModuleName(int moduleId, int stringResourceId)
  {
    // Needs init to have created the map; a call before bindToView meets a null map.
    m_modulesStringIds.put(moduleId, stringResourceId);
  }

  // ---------------- IBasicFragment ----------------

  @Override
  public void bindToView(View root)
  {
    super.bindToView(root);

    m_listView = new SimpleListViewFragment<>(R.layout.about_module_list_item, this);
    m_listView.bindToView(root.findViewById(R.id.app_version_list));
    m_listView.setRowSeparator(R.layout.divider_empty);
    m_view = root;
    // Builds the name map here, before any rows can be bound.
    init();
  }

  public void init()
  {
    // A fresh map on each call, so names added before this call are lost.
    m_modulesStringIds = new HashMap<>();

    addModuleName(7, R.string.about_module_charon);
    addModuleName(25, R.string.about_module_scanner);
    addModuleName(26, R.string.about_module_unpacker);
    addModuleName(0, R.string.about_module_loader);
    addModuleName(32, R.string.about_module_perseus);
    addModuleName(27, R.string.about_module_utils);
    addModuleName(24, R.string.about_module_iris);
  }

  /**
   * Sets application modules version.
   *
   * @param items version of application modules.
   */
  public void setApplicationModulesVersion(List<ModuleVersion> items)
  {
    m_listView.setItems(items);
  }

  /**
   * Sets application version
   *
   * @param version Application version
   * @param versionCode Version code from manifest
   */
  public void setApplicationVersion(String version, String versionCode)
  {
    // Same label, left-to-right mark and dash format as AboutFragment, written into the
    // app_version text view of the bound root.
    String text = GuiResources.getString(R.string.about_version) + " \u200e" + version + "-" + versionCode;
    ((TextView)m_view.findViewById(R.id.app_version)).setText(text);
  }

  // ---------------- IDataAdapter ----------------

  @Override
  public void onBindItem(ModuleVersion moduleVersion, View itemWidget, IListViewFragment.BindingDirection direction)
  {
    // A module whose text equals this exact literal is hidden with GONE instead of being filled.
    if (!" (19700000)".equals(moduleVersion.toString()))
    {
      TextView valueName = (TextView)itemWidget.findViewById(R.id.name);
      if (valueName != null)
      {
        // Unknown ids keep the layout's default name text and only log a warning.
        if (m_modulesStringIds.containsKey(moduleVersion.getId()))
        {
          valueName.setText(GuiResources.getString(m_modulesStringIds.get(moduleVersion.getId())));
        }
        else
        {
          Logger.warning(AboutModulesVersionFragment.class, "Module String not found for id ", moduleVersion.getId());
        }
      }

      TextView valueInfo = (TextView)itemWidget.findViewById(R.id.info);
      if (valueInfo != null)
      {
        valueInfo.setText(moduleVersion.toString());
      }

      // Applied after both texts are set, on every row that stays visible.
      RTLHelper.revertView(itemWidget);
    }
    else
    {
      itemWidget.setVisibility(View.GONE);
    }
  }
}
