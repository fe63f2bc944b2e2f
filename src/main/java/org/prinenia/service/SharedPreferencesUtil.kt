/*
 * Persists the logged-in user and the front-page settings in two private SharedPreferences files,
 * "user" and "frontSetting". saveUser writes each User field under its own key. getUser rebuilds a
 * User from those keys and returns null unless six required strings are present. userClear wipes
 * the file, so getUser returns null afterwards. The front-page zone and locale are written
 * together by saveFrontSetting and read back together or one at a time, with 0 standing for an
 * unset zone.
 */
package org.prinenia.service

import android.content.Context

import org.prinenia.entity.User

// 本地存储
object SharedPreferencesUtil {
    // 保存用户登录信息
    fun saveUser(context: Context, user: User){
        val sf = context.getSharedPreferences("user", Context.MODE_PRIVATE)//设置文件读取权限
        val editor = sf.edit()//创建editor对象，用来向文件中写入内容
        editor.putString("id", user.id)
        editor.putString("userName", user.userName)
        editor.putString("fullName", user.fullName)
        editor.putString("userEmail", user.userEmail)
        // zoneId is stored as an Int, so a user saved without a zone is read back by getUser as 0.
        editor.putInt("zoneId", user.zoneId)
        editor.putString("userLocale", user.userLocale)
        editor.putString("userPassword", user.userPassword)
        editor.putString("avatarImage", user.avatarImage)
        // A null set removes the key, and getUser then reads userRoles as null.
        editor.putStringSet("userRoles", user.userRoles)
        editor.putString("userIp", user.userIp)
        editor.putString("pageLink",user.pageLink)
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getUser in the same process already sees these values.
        editor.apply()
    }

    // 返回登录用户
    fun getUser(context: Context):User?{
        val sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        val id = sharedPreferences.getString("id", null)
        val userName = sharedPreferences.getString("userName",null)
        val fullName = sharedPreferences.getString("fullName",null)
        val userEmail = sharedPreferences.getString("userEmail",null)
        // The default 0 is passed to User unchanged when no zone was saved.
        val zoneId = sharedPreferences.getInt("zoneId",0)
        val userLocale = sharedPreferences.getString("userLocale",null)
        val userPassword = sharedPreferences.getString("userPassword",null)
        val avatarImage = sharedPreferences.getString("avatarImage",null)
        val userIp = sharedPreferences.getString("userIp",null)
        val userRoles = sharedPreferences.getStringSet("userRoles",null)
        val pageLink = sharedPreferences.getString("pageLink",null)
        var user : User? = null
        // id, userName, fullName, userEmail, userLocale and userPassword must all be non-empty. If
        // any is null or empty, user stays null, as after userClear. zoneId, userRoles,
        // avatarImage, userIp and pageLink may be missing without blocking the result.
        if (!id.isNullOrEmpty()) {
            if (!userName.isNullOrEmpty()) {
                if (!fullName.isNullOrEmpty()) {
                    if (!userEmail.isNullOrEmpty()) {
                        if (!userLocale.isNullOrEmpty()) {
                            if (!userPassword.isNullOrEmpty()) {
                                user = User(
                                    id,
                                    userName,
                                    fullName,
                                    userEmail,
                                    zoneId,
                                    userLocale,
                                    userPassword,
                                    userRoles,
                                    avatarImage,
                                    userIp,
                                    pageLink
                                )
                            }
                        }
                    }
                }
            }
        }
        return user
    }
    // 清除登录用户
    fun userClear(context: Context){
        val sf = context.getSharedPreferences("user", Context.MODE_PRIVATE)//设置文件读取权限
        val editor = sf.edit()//创建editor对象，用来向文件中写入内容
        // clear drops every key in the "user" file, so the next getUser returns null.
        editor.clear()
        editor.apply()
    }
    // 存储首页设置{zoneId:Int,locale:String}
    fun saveFrontSetting(context: Context, zoneId:Int, locale:String){
        // This file is separate from "user", so userClear leaves the zone and locale in place.
        val sf = context.getSharedPreferences("frontSetting",Context.MODE_PRIVATE)//设置文件读取权限
        val editor = sf.edit()//创建editor对象，用来向文件中写入内容
        editor.putInt("zoneId",zoneId)
        editor.putString("locale",locale)
        editor.apply()
    }
    // 获取首页设置{zoneId:Int,locale:String}
    fun getFrontSetting(context: Context):Map<String,Any?>{
        val sharedPreferences = context.getSharedPreferences("frontSetting", Context.MODE_PRIVATE)
        // 版区
        val zoneId = sharedPreferences.getInt("zoneId", 0)
        // 语言
        val locale = sharedPreferences.getString("locale",null)
        // Missing values come back as zoneId 0 and locale null. Callers must cast the Any? values
        // themselves.
        return mapOf("zoneId" to zoneId, "locale" to locale)
    }
    // 获取当前语言
    fun getFrontLocale (context: Context):String?{
        val sharedPreferences = context.getSharedPreferences("frontSetting", Context.MODE_PRIVATE)
        // Returns null until saveFrontSetting has stored a locale.
        return sharedPreferences.getString("locale",null)
    }
    // 获取当前版区
    fun getFrontZoneId(context: Context):Int?{
        val sharedPreferences = context.getSharedPreferences("frontSetting", Context.MODE_PRIVATE)
        val zoneId = sharedPreferences.getInt("zoneId", 0)
        // 0, the default for an absent key, is mapped to null, so a zone explicitly saved as 0 is
        // also read as unset.
        return if (zoneId==0) null else zoneId
    }
}
