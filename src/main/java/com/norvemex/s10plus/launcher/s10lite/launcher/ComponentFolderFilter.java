/*
 * Component filter that sorts matches into collections the caller supplies and reads afterwards.
 * If the component name is in the set and the item is a FolderInfo, the target is appended to that
 * folder's list in folderItemsMap. For any other item, the value that itemsByKey maps the target
 * to is appended to matchedItems. The filter returns true exactly when the name is in the set, so
 * a name outside it changes nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class ComponentFolderFilter implements ComponentFilter {
    final Workspace workspace;
    final HashSet components;
    final HashMap folderItemsMap;
    final ArrayList matchedItems;
    final HashMap itemsByKey;

    ComponentFolderFilter(Workspace workspace, HashSet components, HashMap folderItemsMap,
                          ArrayList matchedItems, HashMap itemsByKey) {
        this.workspace = workspace;
        this.components = components;
        this.folderItemsMap = folderItemsMap;
        this.matchedItems = matchedItems;
        this.itemsByKey = itemsByKey;
    }

    @Override
    public final boolean matches(ItemInfo item, ItemInfo target, ComponentName name) {
        if (item instanceof FolderInfo) {
            if (components.contains(name)) {
                FolderInfo folder = (FolderInfo) item;

                ArrayList items;
                // The first match for a folder creates its list; later matches append to the same
                // list, so one folder keeps all its matched targets in order.
                if (folderItemsMap.containsKey(folder)) {
                    items = (ArrayList) folderItemsMap.get(folder);
                } else {
                    items = new ArrayList();
                    folderItemsMap.put(folder, items);
                }

                // For folders the target must be an AppInfo2; any other type throws
                // ClassCastException.
                items.add((AppInfo2) target);

                return true;
            }
        } else {
            if (components.contains(name)) {
                // HashMap.get gives null for a target with no entry, so null is appended in that
                // case.
                matchedItems.add(itemsByKey.get(target));

                return true;
            }
        }
        return false;
    }
}
