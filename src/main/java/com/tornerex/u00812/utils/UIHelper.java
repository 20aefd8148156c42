/*
 * Fills View fields by reflection: for each field of a View type declared in the object's own
 * class, it looks up the id with the same name and sets the field to that view. Fields without a
 * matching id are left as they are. It must run after the view exists, after setContentView for an
 * activity or in onViewCreated for a fragment.
 */
package com.tornerex.u00812.utils;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;

public class UIHelper {

    /**
     * View 타입 필드를 필드 이름과 같은 id의 뷰에 연결한다 (Fragment 또는 Activity)
     */
    public static void mappingViews(Object object) {
        View root = object instanceof Activity ? ((Activity) object).getWindow().getDecorView() : ((Fragment) object).getView();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (!View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
            if (id != 0) {
                try {
                    field.setAccessible(true);
                    field.set(object, root.findViewById(id));
                } catch (IllegalAccessException e) {
                    LogUtil.e("mappingViews : " + field.getName());
                }
            }
        }
    }
}
