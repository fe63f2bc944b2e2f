/*
 * Holds shared constants: the server host and the ALLTHEMEID value.
 */
package org.prinenia.service

object ResourceService {
    // 主机地址
    const val HOST = "https://www.sample-site.example"

    // 全部主题id
    const val ALLTHEMEID = 8
}
