package com.course.app.lly;

/**
 * HiBase里关联的需实现的接口
 * Base PlaceHolder
 */
public interface HiBaseActionInterface{
}
