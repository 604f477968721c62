/*
 * Looks up resources by name in the activity's own package with getIdentifier and turns the ids
 * into inflated views, drawables and dimension values. Each id lookup yields 0 when the name is
 * missing. The layout, drawable and mipmap lookups log the miss, and the view and drawable helpers
 * then return null instead of calling into Resources. The dimension helpers pass the id straight
 * on, so their names must exist.
 */
package com.ixlefen.game.tools;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 具体功能
 *  1:获取文件id
 *  2:获取文件view
 *  3:获取文件drawable
 *  4:获取文件dimen
 *  5:获取文件mipmap
 */

public class YWResourceUtils {
  private static final String TAG = YWResourceUtils.class.getSimpleName();
  private static final String RES_TYPE_LAYOUT = "layout";
  private static final String RES_TYPE_DRAWABLE = "drawable";
  private static final String RES_TYPE_MIPMAP = "mipmap";

  public static int getLayoutResId(Activity context, String layoutName) {
    // getIdentifier returns 0 for an unknown name; any non-positive id is logged and set to 0.
    int result =context.getResources().getIdentifier(layoutName, RES_TYPE_LAYOUT,context.getPackageName());
    if(result <= 0){
      LogUtil.e(TAG,"Cannot get "+  layoutName + ",please check it.");
      result = 0;
    }
    return result;
  }

  public static View getLayoutView(Activity context, String layoutName) {
    View view = null;
    int layoutId = getLayoutResId(context, layoutName);
    if (layoutId > 0) {
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflated with no parent, so the root view's layout_ attributes are not applied until the
      // caller adds it to a container.
      view =  inflater.inflate(layoutId, null);
    }else {
      LogUtil.e(TAG, "Cannot get " + layoutName + ",please check it.");
      view = null;
    }
    return view;
  }

  public static int getDrawableResId(Activity context, String drawableName) {
    int drawableResult = context.getResources().getIdentifier(drawableName,RES_TYPE_DRAWABLE, context.getPackageName());
    if (drawableResult > 0) {
      return drawableResult;
    }
    LogUtil.e(TAG, "Cannot get " + drawableName + ",please check it.");
    return 0;
  }


  public static Drawable getDrawableRes(Activity context, String drawbleName) {
    int  resId = getDrawableResId(context, drawbleName);
      if(resId >0){
        return context.getResources().getDrawable(resId);
      }else {
        return null;
      }
  }

  public static int getMipmapResId(Activity context, String drawableName) {
    int drawResult = context.getResources().getIdentifier(drawableName, RES_TYPE_MIPMAP, context.getPackageName());
    if (drawResult > 0) {
      return drawResult;
    }
      // LogUtil is initialized with this activity before the miss is logged, which the drawable
      // lookup does not do.
      LogUtil.init(context);
      LogUtil.e(TAG, "Cannot get " + drawableName + ",please check it.");
      return 0;
    }


  /**
   * Returns the mipmap as a Drawable, or null when getMipmapResId gives 0.
   */
  public static Drawable getMipMapResId(Activity context, String drawableName) {
    int resId = getMipmapResId(context, drawableName);
    if(resId > 0){
      return context.getResources().getDrawable(resId);
    }else {
      return null;
    }
  }

  /**
   * Returns 0 both when the name is unknown and when getResources() is null; only the second case
   * is logged.
   */
  public static int getDimenForId(Activity context, String dimenName){
    if (context.getResources() != null) {
      return context.getResources().getIdentifier(dimenName, "dimen", context.getPackageName());
    } else {
      LogUtil.e(TAG, "The specified resource '" + dimenName + "' not found");
    }
    return 0;
  }

  /**
   * A name that does not resolve passes id 0 to getDimension, which throws
   * Resources.NotFoundException instead of returning 0.
   */
  public static float getDimenById(Activity context, String dimenName) {
    if (context.getResources() != null) {
      int dimenId = getDimenForId(context, dimenName);
      return context.getResources().getDimension(dimenId);
    } else {
     return 0;
    }
  }

  /**
   * Like getDimenById, but getDimensionPixelSize converts the value to whole pixels; an id of 0
   * throws in the same way.
   */
  public static int getDimensionPixelSize(Activity context,String dimenName){
    if (context.getResources() != null) {
      int dimenId = getDimenForId(context, dimenName);
      return context.getResources().getDimensionPixelSize(dimenId);
    } else {
      LogUtil.e(TAG, "The specified resource '" + dimenName + "' not found");
    }
    return 0;
  }

  /***
   * 获取style资源id
   */
  public static int getStyleForId(Activity context, String styleName){
    // Returns 0 for an unknown style name; only a null Resources is logged.
    if(context.getResources() != null){
      return context.getResources().getIdentifier(styleName,"style",context.getPackageName());
    }else{
      LogUtil.e(TAG,"The specified resource '"+styleName+"' not found");
    }
    return 0;
  }

  /***
   * 获取id资源id
   */
  public static int getIdForId(Activity context, String idName){
    // Resolves an id-type resource (as used for view ids) by name; 0 means it was not found.
    if(context.getResources() != null){
      return context.getResources().getIdentifier(idName,"id",context.getPackageName());
    }else{
      LogUtil.e(TAG,"The specified resource '"+idName  +"' not found");
    }
    return 0;
  }
}
