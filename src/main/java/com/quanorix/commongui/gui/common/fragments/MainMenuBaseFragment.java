package com.quanorix.commongui.gui.common.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Builds the main menu from row layouts filled with tiles. m_tilesCount counts both real and empty
 * tiles.
 */
public class MainMenuBaseFragment extends SimpleClickFragment implements IBindableFragment {

	/**
	 * Main menu view
	 */
	public View m_root = null;

	/**
	 * Counter of main menu tiles
	 */
	public int m_tilesCount = 0;

	/**
	 * Maximum LinearLayouts to place tiles into. Value <=0 means unlimited
	 */
	public int m_maxColumns = CoreResourceUtils.getInteger(R.integer.main_menu_columns);

	/**
	 * true if footer placed in tiles list, otherwise false
	 */
	public boolean m_footerInTileList;

	/**
	 * Last tile row added to main menu
	 */
	public ViewGroup m_lastRow;

	/**
	 * root viewgroup of tile list
	 */
	public ViewGroup m_tilesLayout;

	/**
	 * overlay view that blocks GUI
	 */
	public View m_overlay;

	/**
	 * This method needs to be called after main menu tiles were added as it adds
	 * empty tiles if needed to give tiles equal width
	 */
	public void addEmptyTiles() {
		// With unlimited columns (m_maxColumns <= 0) no empty tiles are added.
		int emptyTilesCount = 0;
		if (m_maxColumns > 0 && m_tilesCount % m_maxColumns != 0) {
			emptyTilesCount = m_maxColumns - m_tilesCount % m_maxColumns;
		}
		for (int i = 0; i < emptyTilesCount; i++) {
			createEmptyTile();
		}

		// In RTL, tiles are inserted at index 0, so the first tile ends up at the right end. The
		// delay lets layout finish before scrolling there.
		if (!ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion() && RTLHelper.isRtlLanguage() && m_tilesLayout instanceof HorizontalScrollView) {
			final HorizontalScrollView scroll = (HorizontalScrollView) m_tilesLayout;
			scroll.postDelayed(new Runnable() {
				public void run() {
					scroll.fullScroll(View.FOCUS_RIGHT);
				}
			}, 100);
		}
	}

	@Override
	public void bindToView(View rootView) {
		m_root = rootView;
		m_tilesLayout = (ViewGroup) m_root.findViewById(R.id.main_menu_tiles);
		// Children already present at bind time count as a footer, which shifts where new rows are
		// inserted.
		m_footerInTileList = m_tilesLayout.getChildCount() != 0;
		m_overlay = m_root.findViewById(R.id.menu_overlay);
	}

	public boolean containsStatusTile() {
		// Relies on getView returning m_root, so bindToView must have run.
		final View globalStatusTileLayout = getView().findViewById(R.id.status_tile_layout);
		return (globalStatusTileLayout != null);
	}

	/**
	 * Requires m_lastRow, so createTileView must have been called at least once.
	 */
	public final void createEmptyTile() {
		final Context context = m_root.getContext();

		LayoutInflater inflater = LayoutInflater.from(context);
		final View emptyTile = inflater.inflate(R.layout.tile_empty, m_lastRow, false);

		if (RTLHelper.isRtlLanguage()) {
			m_lastRow.addView(emptyTile, 0);
		} else {
			m_lastRow.addView(emptyTile);
		}

		++m_tilesCount;
	}

	public View createTileView(int tileId) {
		final Context context = m_root.getContext();

		LayoutInflater inflater = LayoutInflater.from(context);
		// With unlimited columns or a horizontal scroll, all tiles share one row that is created
		// with the first tile.
		if ((m_maxColumns <= 0) || (m_tilesLayout instanceof HorizontalScrollView)) {
			if (m_lastRow == null) {
				m_lastRow = (LinearLayout) inflater.inflate(getTileRowId(), m_tilesLayout, false);
				m_tilesLayout.addView(m_lastRow);
			}
		} else {
			// A row starts whenever the count reaches a multiple of the column count. With 3
			// columns, tiles 0, 3 and 6 each start a row.
			boolean createRow = m_tilesCount % m_maxColumns == 0;
			if (createRow) {
				m_lastRow = (LinearLayout) inflater.inflate(getTileRowId(), m_tilesLayout, false);
				if (m_footerInTileList) {
					// Row n goes to child index n + 1. For example, at 6 tiles with 3 columns the
					// third row goes to index 3.
					int index = m_tilesCount / m_maxColumns + 1; // Because of footer
					m_tilesLayout.addView(m_lastRow, index);
				} else {
					m_tilesLayout.addView(m_lastRow);
				}
			}
		}

		final View tile = inflater.inflate(getTileLayoutId(), m_lastRow, false);
		if (RTLHelper.isRtlLanguage()) {
			m_lastRow.addView(tile, 0);
		} else {
			m_lastRow.addView(tile);
		}

		++m_tilesCount;
		tile.setId(tileId);
		return tile;
	}

    public int getTileLayoutId() {
        return R.layout.tile;
    }

    public int getTileRowId() {
        return R.layout.main_menu_row;
    }

	@Override
	public View getView() {
		return m_root;
	}

	public boolean isTilesCountOdd() {
		return m_tilesCount % 2 != 0;
	}

	public void removeAllTiles() {
		m_tilesLayout.removeAllViews();
	}

	/**
	 * Enables or disables overlay that covers main menu screen
	 * @param enabled whether or not the menu should be enabled
	 */
	public void setEnabled(boolean enabled) {
		// Resource 0 clears the background. The overlay is clickable only while disabled, so it
		// swallows taps on the menu.
		m_overlay.setBackgroundResource(enabled ? 0 : R.drawable.dialog_overlay_background_inapp);
		m_overlay.setClickable(!enabled);
	}
}
