/*
 * Answers search requests by type. Background music and voice searches go to the remote source,
 * turning a page number that starts at 1 into a skip offset. Role, story and any other type return
 * fixed sample lists tagged with the keyword. Every branch yields a SearchResult of items, a total
 * count and a has-more flag, and the sample lists always report a single page.
 */
package app.repository

import rpc.BackgroundMusicSource
import app.search.ui.SearchResult
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.BackgroundMusicPageRequest
import com.dalmeren.phantombox.model.FindUserToneSquarePageRequest
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchItemData
import kotlinx.coroutines.delay

class SearchRepository(private val searchApi: BackgroundMusicSource) {
    
    /**
     * After a fixed 500 ms delay, the music and voice branches return their remote page straight
     * out of the when block. The other branches build items with ids such as role_0, which are
     * then wrapped below with a total equal to the list size and no next page.
     */
    suspend fun search(
        keyword: String,
        searchType: String,
        page: Int
    ): SearchResult {
        // 模拟网络延迟
        delay(500)
        
        // 根据搜索类型返回不同的模拟数据
        val items = when (searchType) {
            "BackgroundMusic" -> {
                // 调用真实的背景音乐接口
                return loadMusicPage(keyword, page)
            }
            "CreateRole" -> {
                // 创建角色搜索结果
                listOf("主角1", "配角1", "主角2", "配角2").mapIndexed { index, text -> 
                    val itemText = if (keyword.isNotEmpty()) "$text - $keyword" else text
                    // With keyword "x", each sample text gets " - x" appended, and an empty
                    // keyword leaves the text unchanged.
                    SearchItem(
                        id = "role_$index",
                        type = "role",
                        data = SearchItemData.TextData(itemText)  
                    ) 
                }
            }
            "CreateStory" -> {
                // 创建故事搜索结果
                listOf("冒险故事1", "爱情故事1", "科幻故事1", "冒险故事2", "爱情故事2").mapIndexed { index, text -> 
                    val itemText = if (keyword.isNotEmpty()) "$text - $keyword" else text
                    SearchItem(
                        id = "story_$index",
                        type = "story",
                        data = SearchItemData.TextData(itemText)  
                    ) 
                }
            }
            "SelectVoice" -> {
                // 选择声线搜索结果

               return loadVoicePage(keyword,page)
            }
            else -> {
                // 默认搜索结果
                listOf("默认数据1", "默认数据2", "默认数据3").mapIndexed { index, text -> 
                    val itemText = if (keyword.isNotEmpty()) "$text - $keyword" else text
                    SearchItem(
                        id = "default_$index",
                        type = "default",
                        data = SearchItemData.TextData(itemText)  
                    ) 
                }
            }
        }

        // 模拟数据只有一页
        return SearchResult(items, items.size, false)
    }


    /**
     * Fetches one page of 20 music entries matched by name, with the music type id left empty, and
     * maps each entity to a MusicFile item that is not playing.
     */
    suspend fun loadMusicPage(text: String, pageIndex: Int): SearchResult {
        // 计算分页参数（页码从 1 开始）
        val size = 20
        // Page 1 gives skip 0 and page 3 gives skip 40, while page 0 or below would give a
        // negative skip.
        val start = (pageIndex - 1) * size
        // 调用真实接口
        val request = BackgroundMusicPageRequest(musicTypeID = "", skip = start, take = size, name = text)
        val response = searchApi.fetchBackgroundMusicPage(request)
        
        val netItems = response.list
        val result = netItems.map { entity ->
            SearchItem(
                id = entity.id,
                type = "music",
                data = SearchItemData.MusicData(
                    MusicFile(
                        id = entity.id,
                        url = entity.musicUrl,
                        name = entity.name,
                        coverUrl = entity.imgUrl,
                        tags = entity.tagList,
                        isPlaying = false
                    )
                )
            )
        }
        
        val total = response.total
        // More pages remain while skip plus page size stays below the total. With 45 items, page 2
        // gives 40 < 45, so true, and page 3 gives 60, so false.
        val hasType = (start + size) < total
        return SearchResult(result, total, hasType)
    }

    /**
     * Fetches one page of 10 voices, filtered by the fixed tag and by character name, and takes
     * the has-more flag from the response's hasNext instead of computing it.
     */
    suspend fun loadVoicePage(text: String, pageIndex: Int): SearchResult {
        val size = 10
        // 计算 skip（页码从 1 开始）
        val skip = (pageIndex - 1) * size
        val request = FindUserToneSquarePageRequest(tag = "全部性别", skip = skip, take = size, characterName = text)
        val response = searchApi.findUserToneSquarePage(request)
        
        val voiceItems = response.list
        val result = voiceItems.map { item ->
            SearchItem(
                id = item.id,
                type = "voice",
                data = SearchItemData.VoiceData(
                    VoiceFile(
                        id = item.id,
                        url = item.voiceURL,
                        name = item.characterName,
                        avatarUrl = item.urlPath,
                       isPlaying = false,
                        tags = item.tagList

                    )
                )
            )
        }
        return SearchResult(result, response.total, response.hasNext)
    }
}
