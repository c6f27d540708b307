/*
 * A null adList accepts every entry; an entry equal to one in adList, null included, is rejected.
 */
package ads.task

/**
 * Preload filter: accepts the entries not in adList (the ads a show run already tried). type is
 * the preload mode handed to the batch loaders.
 */
class AdLoadRequest(val adList: List<Any?>?, val type: Int) : (Any?) -> Boolean {
    override fun invoke(dto: Any?): Boolean = adList?.contains(dto) != true
}
