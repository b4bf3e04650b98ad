/*
 * Two beans built with the same id must count as one entry in a HashSet, so equals and hashCode
 * must agree for equal ids. This holds for education types, videos and orders alike.
 */
package com.pridelio.tv.http.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pridelio.tv.video.watchrecord.model.VideoBean;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

public class BeansTest {

    @Test
    public void beansWithOneIdAreOneKeyAndAnOrderWithoutIdIsComparable() {
        VideoBean video = new VideoBean();
        video.setId("L01-1");
        VideoBean sameVideo = new VideoBean();
        sameVideo.setId("L01-1");
        OrderBean order = new OrderBean();
        order.setId("O1");
        OrderBean sameOrder = new OrderBean();
        sameOrder.setId("O1");
        assertEquals(1, new HashSet<>(List.of(new EducationTypeBean("T1"), new EducationTypeBean("T1"))).size());
        assertEquals(1, new HashSet<>(List.of(video, sameVideo)).size());
        assertEquals(1, new HashSet<>(List.of(order, sameOrder)).size());

        // An order with no id must not equal one whose id is O1, so equals has to cope with a null
        // id on one side.
        assertNotEquals(new OrderBean(), order);
    }
}
