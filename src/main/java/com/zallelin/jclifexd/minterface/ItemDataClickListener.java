/*
 * Callback pair fired when an ItemData's children should be shown or hidden.
 */
package com.zallelin.jclifexd.minterface;

import com.zallelin.jclifexd.model.ItemData;

public interface ItemDataClickListener {
    public void onExpandChildren(ItemData itemData);

    public void onHideChildren(ItemData itemData);
}
