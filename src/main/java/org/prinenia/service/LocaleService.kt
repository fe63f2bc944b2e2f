/*
 * Maps the device's top-priority locale to a language code string such as "zh_TW" or "en".
 * getSystemLocale reads the locale list from the context's configuration, hands its first entry to
 * localeConvert, and returns "en" when no context is given.
 */
package org.prinenia.service

import android.content.Context
import android.os.LocaleList

import java.util.Locale

// 多语言服务
object LocaleService {
    // 本机语言转换 网站识别语言
    private fun localeConvert(phoneLocale: Locale): String {
        // Only the language is checked, plus the script for Chinese, and the country is ignored,
        // so "en-GB" and "en-US" both give "en".
        when {
            // 语言，英语
            phoneLocale.language.equals("en", true) -> {
                // 首选: en(全球)-区分:int(国际英语，默认）
                return "en"
            }
            phoneLocale.language.equals("zh", true) -> {
                // 首选: zh(全球)-区分:Hans(中国) Hant(香港,台湾)
                return when {
                    // Tags without an explicit script, such as "zh-CN", have an empty script and
                    // go to the else branch. "zh-Hant-HK" gives "zh_TW".
                    phoneLocale.script.equals("Hans", true) -> {
                        "zh_CN"
                    }
                    phoneLocale.script.equals("Hant", true) -> {
                        "zh_TW"
                    }
                    else -> {
                        "zh_CN"
                    }
                }
            }
            phoneLocale.language.equals("ja", true) -> {
                // 首选: ja(全球)-区分:JP(日本）
                return "ja_JP"
            }
            phoneLocale.language.equals("ko", true) -> {
                // 首选: ko(全球)-区分:KR(韩国）
                return "ko_KR"
            }
            else -> {
                // Any other language, such as "fr", falls back to "en".
                return "en"
            }
        }
    }
    // 通过语言列表 获取系统当前语言 网站识别语言
    private fun getSystemLocaleFromLocaleList(localeList:LocaleList): String {
        // Index 0 is the user's highest-priority locale, and the rest of the list is not
        // consulted.
        val currentLocale = localeList[0]
        return localeConvert(currentLocale)
    }
    /**
    获取系统当前语言，context为空时返回"en"
    */
    fun getSystemLocale( context: Context?):String{
        // 系统语言
        if (context != null) {
            val locales =  context.resources.configuration.locales
            return getSystemLocaleFromLocaleList(locales)
        }
        return "en"
    }
}
