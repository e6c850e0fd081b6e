/*
 * Wraps Glide image loading into an ImageView with preset request options. Each method builds a
 * RequestOptions with an error resource and, in all but one method, a loading placeholder, plus a
 * disk cache strategy and a scale mode. It then chains
 * Glide.with(context).load(source).apply(options).thumbnail(x).into(imageView). The methods differ
 * in source type (URL string, File or any Object Glide accepts), disk caching, fitCenter versus
 * centerCrop, and thumbnail size. The first method uses no disk cache and a 0.1 thumbnail; the
 * rest use full disk caching and a 0.5 thumbnail.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * des: Glide的加载图片的方法
 */
public class GlideUtil {

    /**
     * 加载图片，fitCenter，不在硬盘缓存。
     * 加载指定Url字符串的图片，设置加载中、加载失败的提示图。
     *
     * @param context
     * @param url
     * @param imageView
     * @param placeHolderRes 提示图
     */
    public static void loadUrlFitCenterWithoutDiscCache(Context context, String url, ImageView imageView, int placeHolderRes) {

        // NONE keeps neither the source nor the transformed image on disk, so each load fetches
        // the URL again unless the image is still in Glide's memory cache.
        final RequestOptions options = new RequestOptions()
                .placeholder(placeHolderRes)
                .error(placeHolderRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter();

        // thumbnail(0.1f) first loads a copy at a tenth of the target size and shows it until the
        // full image arrives. Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);

    }

    /**
     * 加载图片，fitCenter，在硬盘缓存。
     * 加载指定File File的图片，设置加载中、加载失败的提示图。
     *
     * @param context
     * @param file
     * @param imageView
     * @param placeHolderRes 提示图
     */
    public static void loadFileWithDisCacheAndFitCenter(Context context, File file, ImageView imageView, int placeHolderRes) {

        // ALL writes both the original data and the fitCenter result to the disk cache, so later
        // loads of the same file can reuse the decoded, scaled version.
        final RequestOptions options = new RequestOptions()
                .placeholder(placeHolderRes)
                .error(placeHolderRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();

        // into replaces any earlier request still pending on this view, so loading again into a
        // recycled view does not end with the old image.
        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }


    /**
     * 加载图片，fitCenter，在硬盘缓存。
     * 加载指定File File的图片，只设置加载失败的提示图。
     *
     * @param context
     * @param file
     * @param imageView
     * @param placeHolderRes 提示图
     */
    public static void loadFileWithDisCacheAndFitCenterNoplaceHolderRes(Context context, File file, ImageView imageView, int placeHolderRes) {

        // With no placeholder set, placeHolderRes is used only when the load fails.
        final RequestOptions options = new RequestOptions()
                .error(placeHolderRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();

        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }

    /**
     * 加载图片，centerCrop，在硬盘缓存。
     * 加载指定File File的图片，设置加载中、加载失败的提示图。
     *
     * @param context
     * @param file
     * @param imageView
     * @param placeHolderRes 提示图
     */
    public static void loadFileWithDisCacheAndCenterCrop(Context context, File file, ImageView imageView, int placeHolderRes) {

        // centerCrop fills the view and trims the overflow, while fitCenter keeps the whole image
        // inside the view.
        final RequestOptions options = new RequestOptions()
                .placeholder(placeHolderRes)
                .error(placeHolderRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }


    /**
     * 加载图片，fitCenter，在硬盘缓存。
     * 加载指定Url字符串的图片，设置加载中、加载失败的提示图。
     * @param context
     * @param url
     * @param imageView
     * @param placeHoldersRes 提示图
     */
    public static void loadUrlFitCenterWithDiscCache(Context context, String url, ImageView imageView, int placeHoldersRes) {

        final RequestOptions options = new RequestOptions()
                .placeholder(placeHoldersRes)
                .error(placeHoldersRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();

        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }

    /**
     * 加载图片，fitCenter，在硬盘缓存。
     * 加载指定资源文件路径,或者Bitmap等的图片，设置加载中、加载失败的提示图。
     * @param context
     * @param uri       资源文件路径,bitmap等
     * @param imageView
     * @param placeHoldersRes 提示图
     */
    public static void loadUrlFitCenterWithDiscCache(Context context, Object uri, ImageView imageView, int placeHoldersRes) {

        // Java chooses between this overload and the String one at compile time. A String argument
        // binds to the String version, and anything else, such as a resource id, Uri or Bitmap,
        // lands here.
        final RequestOptions options = new RequestOptions()
                .placeholder(placeHoldersRes)
                .error(placeHoldersRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();

        Glide.with(context)
                .load(uri)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }


    /**
     * 加载图片，centerCrop（），在硬盘缓存。
     * 加载指定图片
     * @param context
     * @param url
     * @param imageView
     * @param placeHoldersRes 提示图
     */
    public static void loadUrlCenterCropWithDisCache(Context context, String url, ImageView imageView, int placeHoldersRes) {

        // Same as the String loadUrlFitCenterWithDiscCache except that centerCrop replaces
        // fitCenter.
        final RequestOptions options = new RequestOptions()
                .placeholder(placeHoldersRes)
                .error(placeHoldersRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }


}
