/*
 * Writes a content source's body into the given channel and returns a source that can still be
 * read afterwards. Byte content is written directly and returned as is. Channel and flow content
 * are copied into both the target and a fresh response channel, which a ContentResult wraps.
 */
package app.core

import channels.copyToBoth
import content.BytesContent
import content.ChannelContent
import content.ContentSource
import content.FlowContent
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import misc.ObjectContent
import wrapper.ContentResult

public suspend fun ContentSource.copyTo(channel: ByteChannel): ContentSource =
    when (this) {
        is BytesContent -> {
            val bytes = bytes()
            channel.writeFully(bytes, endIndex = bytes.size)
            channel.i()
            this
        }
        is ChannelContent -> {
            val responseChannel = ByteChannel(false)
            copyToBoth(readChannel(), channel, responseChannel)
            ContentResult(this, responseChannel)
        }
        is FlowContent -> {
            val responseChannel = ByteChannel(false)
            copyToBoth(
                GlobalScope.writer(Dispatchers.Default) {
                    this@copyTo.writeTo(this.channel)
                }.channel as ByteChannel,
                channel,
                responseChannel
            )
            ContentResult(this, responseChannel)
        }
        is ObjectContent -> {
            channel.i()
            this
        }
    }
