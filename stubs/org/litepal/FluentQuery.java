// Stand-in for LitePal's FluentQuery (org.litepal.FluentQuery, unserved): a where clause waiting
// for its find call.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The first matching row by id, or null. */
    public <T> T findFirst(Class<T> k) {
        List<T> l = LitePal.query(k, conditions.length > 0 ? conditions[0] : null, LitePal.rest(conditions), "1");
        return l.isEmpty() ? null : l.get(0);
    }
}
