/*
 * Holds a list of video strings that starts empty; the list-taking constructor and the setter
 * store the list they are given as-is.
 */
package com.ixreria.chat_master.Models;

import java.util.ArrayList;

public class VideoModel {
    public ArrayList<String> video_list = new ArrayList<>();

    public VideoModel() {
    }

    public ArrayList<String> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(ArrayList<String> video_list) {
        this.video_list = video_list;
    }


    public VideoModel(ArrayList<String> video_list) {
        this.video_list = video_list;
    }


}
