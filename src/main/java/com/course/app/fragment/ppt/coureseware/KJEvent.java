/*
 * Holds a grade type and subject type pair, both nullable boxed integers set together by the
 * constructor.
 */
package com.course.app.fragment.ppt.coureseware;

public class KJEvent {
    public Integer gradeType;
    public Integer subjectType;
    public KJEvent(Integer gradeType,Integer subjectType){
        this.gradeType=gradeType;
        this.subjectType=subjectType;
    }
}
