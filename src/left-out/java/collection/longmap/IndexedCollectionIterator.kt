/*
 * Iterates source in order, returning itemAt(index) and then advancing index, while index stays
 * below source.itemCount().
 */
package collection.longmap

class IndexedCollectionIterator<T : Any>(@JvmField val source: IndexedList<T>) : Iterator<T> {

    @JvmField
    var index = 0

    override fun hasNext(): Boolean = index < source.itemCount()

    override fun next(): T = source.itemAt(index++)
}
