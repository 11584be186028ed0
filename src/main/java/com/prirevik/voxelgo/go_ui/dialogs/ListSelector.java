package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.virtuallist.VirtualListPane;

import java.util.List;

/**
 * Generic dialog to select an item from a list.
 */
public class ListSelector<T> extends ResourceDialog {
	private VirtualListPane list;
	/**
	 * The item click listener calls this for each tapped entry. Nothing in this dialog closes it
	 * on selection.
	 */
	protected SelectionCallback<T> callback4;

	/**
	 * Constructor.
	 */
	public ListSelector(String header, List<T> items, List<T> start, SelectionCallback<T> c4) {
		super(header);

		callback4 = c4;
		// Entries in start are shown checked. Membership uses List.contains, so equals decides.
		list = new VirtualListPane(new ListSelectorAdapter(this, items, start));

		// FILL
		{
			// Gdx.graphics.getWidth is in pixels, so the list takes 80% of the screen width.
			float width = Gdx.graphics.getWidth() * 0.8f;
			topContent.add(list).expandX().fillX().top().width(width);
			list.relayout();
		}
	}

	//@formatter:off
	/**
	 * This is called to hook up an individual item's contents.  If you override this and
	 * add some other behavior to the entry, such as an 'info' button, you will want to
	 *
	 *		@Override protected void configureItem(ListSelectorItem item, int row, Object value, boolean checked) {
	 *			super.configureItem(item, row, value, checked);
	 *			... do some other stuff ...
	 * 		}
	 */
	//@formatter:on
	protected void configureItem(ListSelectorItem item, int row, Object value, boolean checked) {
		item.setValue(row, value);
		item.setChecked(checked);
	}

	/**
	 * Displays the text label associated with an item.
	 */
	protected String itemLabel(T item) {
		// A null item throws NullPointerException here. Subclasses override this for other labels.
		return item.toString();
	}
	/** Closes the dialog (ValueSelectCallback, StrategySelectCallback, after a pick). */
	public void hide() {
		close();
	}
}
