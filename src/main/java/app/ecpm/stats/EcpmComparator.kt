/*
 * Sorts UserLtvBean entries by time, newest first, for averaging.
 */
package app.ecpm.stats

internal val ecpmComparator = Comparator<EcpmStats.UserLtvBean> { o1, o2 ->
    o2.time.compareTo(o1.time)
}
