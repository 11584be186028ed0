package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.virtuallist.VirtualListPane;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.ArrayList;
import java.util.Set;

public class MultiSelector<T> extends ResourceDialog {
	protected VirtualListPane list;
	protected Set<T> selected;
	protected ArrayList<T> items;

	/**
	 * Constructor.
	 */
	public MultiSelector(String header, Set<T> items, Set<T> start) {
		super(header);
		// Copied to a list so the adapter can index by position. The order follows the set's
		// iteration order.
		this.items = new ArrayList<>(items);
		// Not copied, so row taps and All/None change the caller's set directly.
		this.selected = start;		
		list = new VirtualListPane(new MultiSelectAdapter(this));
	
		// SELECT ALL
		LabeledButton selectAll = WidgetFactory.blueButton(skin, "All");
		selectAll.addListener(new SelectAllListener(this));
		LabeledButton selectNone = WidgetFactory.blueButton(skin, "None");
		selectNone.addListener(new SelectNoneListener(this));
		
		// FILL
		{
			float width = Gdx.graphics.getWidth() * 0.8f;
			// The list spans both columns above the two buttons, which uniform keeps the same
			// width.
			topContent.add(list).colspan(2).expandX().fillX().top().width(width);
			topContent.row();
			topContent.add(selectAll).expandX().fillX().uniform().padTop(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
			topContent.add(selectNone).expandX().fillX().uniform().padTop(UiHelper.scaleDp(5));
			list.relayout();
		}
	}

	/**
	 * This is called to hook up an individual item's contents.  If you override this and
	 * add some other behavior to the entry, such as an 'info' button, you will want to
	 * 
	 * 		@Override
	 * 		protected void configureItem(MultiSelectItem item, Object value, boolean checked) {
	 * 			super.configureItem(item, value, checked);
	 * 			... do some other stuff ...
	 * 		}
	 */
	protected void configureItem(MultiSelectItem item, Object value, boolean checked) {
		// MultiSelectAdapter calls only this, so an override must call super or set the label and
		// checked state itself.
		item.setValue(value);
		item.setChecked(checked);
	}
	
	/**
	 * Displays the text label associated with an item.
	 */
	protected String itemLabel(T item) {
		return item.toString();
	}
}
