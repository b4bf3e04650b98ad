/*
 * Declares the app's navigation routes as interface methods. Each @RouterPath names the activity
 * to open, the Context starts it, and parameters marked @Extra or @SerializableExtra are sent
 * under the given keys. Callers get an implementation from the router service, as the
 * watch-history fragment does with getRouterService().create(RouterTable.class).
 */
package com.pridelio.tv.router;

import android.content.Context;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.annotation.SerializableExtra;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

/**
 *          注册一个界面的步骤：
 *          1.在app模块下写上对应界面要传入的参数，可参考VideoDetailActivity的跳转接口方法
 *          2.在接口方法中对要调教的activity写上@RouterPath("【activity路径】")
 */
public interface RouterTable {

    @RouterPath("home.view.MainActivity")
    void MainActivity(Context context);

    /**
     * Both education routes send their String under the key "type", the same key
     * VideoDetailActivity uses for its int.
     */
    @RouterPath("k12.view.EducationBabyActivity")
    void EducationBabyActivity(Context context, @Extra("type") String curid);

    @RouterPath("k12.view.EducationYouthActivity")
    void EducationYouthActivity(Context context, @Extra("type") String curid);

    @RouterPath("login.view.LoginActivity")
    void LoginActivity(Context context);

    @RouterPath("personal.view.PersonalMainActivity")
    void PersonalMainActivity(Context context);

    @RouterPath("search.view.SearchActivity")
    void SearchActivity(Context context);

    @RouterPath("video.watchrecord.view.WatchRecordActivity")
    void WatchRecordActivity(Context context);

    /**
     * The watch-history fragment calls this with either a record's type or the literal 1, along
     * with a VideoBean that carries the ids and video type.
     */
    @RouterPath("video.videodetail.view.VideoDetailActivity")
    void VideoDetailActivity(Context context, @Extra("type")int type, @SerializableExtra(value = "videobean") VideoBean bean);

    @RouterPath("video.videodetail.view.UpVipActivity")
    void UpVipActivity(Context context);

    @RouterPath("video.videodetail.view.FullScreenActivity")
    void FullScreenActivity(Context context, @SerializableExtra(value = "videobean")VideoBean bean);

    @RouterPath("video.collect.view.CollectRecordActivity")
    void CollectRecordActivity(Context context);

    @RouterPath("teacher.view.TeacherMainActivity")
    void TeacherMainActivity(Context context);

    @RouterPath("liqiang.view.LiqiangMainActivity")
    void LiqiangMainActivity(Context context);
}
