/*
 * Orders l beans by the value of c() using its compareTo. The f reference handed to the
 * constructor is stored but not read by the comparison.
 */
package com.igexin.push.core.a;

import java.util.Comparator;

public class BeanComparator implements Comparator {
    public BeanComparator(com.igexin.push.core.a.f store) {
        this.store = store;
    }
    final com.igexin.push.core.a.f store;

    public int compareBeans(com.igexin.push.core.bean.l bean1, com.igexin.push.core.bean.l bean2) {
        // The != test compares references, so equal values held in separate objects still go
        // through compareTo, which gives 0 for them too.
        if (bean1.c() != bean2.c()) return bean1.c().compareTo(bean2.c());
        return 0;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareBeans((com.igexin.push.core.bean.l) obj1, (com.igexin.push.core.bean.l) obj2);
    }
}
