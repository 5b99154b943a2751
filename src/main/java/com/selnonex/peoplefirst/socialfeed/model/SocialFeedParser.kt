/*
 * Parses a raw feed JSON string and converts every post in its data block into a display Post,
 * using the response's meta block to look up names.
 */
package com.selnonex.peoplefirst.socialfeed.model

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.IOException

object SocialFeedParser {
    /**
     * Jackson parse failures reach the caller as IOException, and the output keeps the order of
     * the input posts.
     */
    @Throws(IOException::class)
    fun parseSocialFeedJson(json: String): List<Post> {

        val mapper = jacksonObjectMapper()

        val responseData = mapper.readValue(json, SocialFeedResponse::class.java)

        val postConverter = PostConverter()
        val posts = responseData.dataBlock.posts
        val metaData = responseData.metaBlock

        val postList = mutableListOf<Post>()
        posts.forEach {
            postList.add(postConverter.convert(it, metaData))
        }

        return postList
    }
}
