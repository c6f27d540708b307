package collections.readonly;

import java.util.ArrayList;
import java.util.Collections;

public abstract class CollectionUtils2 {

    /**
     * Sorts specified mutable list if its size is greater than 1.
     * @param list the list to be sorted.
     */
    public static void sortList(ArrayList list){
        // Lists of 0 or 1 elements are left untouched. Otherwise every element must be mutually
        // Comparable, or sort throws.
        if (list.size() > 1){
            Collections.sort(list);
        }
    }
}
