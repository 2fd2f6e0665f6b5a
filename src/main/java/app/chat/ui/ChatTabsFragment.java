/*
 * Builds a three-page swipe view with matching tabs. onCreateView inflates the layout and fills a
 * TabsPagerAdapter with the chat list, blocked-users and friends-list fragments and their titles.
 * It then binds the adapter to the ViewPager and the TabLayout to the pager. The adapter keeps
 * pages and titles in two parallel lists, so index i in one must match index i in the other.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.chat.list.BlockedUsersFragment;
import app.chat.list.ChatListFragment;
import app.chat.list.FriendsListFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.List;

public class ChatTabsFragment extends Fragment {




    ViewPager viewPager;
    TabLayout tabLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_users, null);

        viewPager = view.findViewById(R.id.viewpager);
        getActivity();
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // they are tied to this fragment's lifecycle rather than the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        TabsPagerAdapter adapter = new TabsPagerAdapter(fragmentManager);
        //add data to adapter


        ChatListFragment chatListFragment = new ChatListFragment();
        // The order of adds sets the tab order: Chats is position 0, Blocked 1 and Connections 2.
        // Each fragment add must be paired with a title add, or getPageTitle will read past the
        // end of the titles list.
        adapter.fragments.add(chatListFragment);
        adapter.titles.add("Chats");

        BlockedUsersFragment blockedUsersFragment = new BlockedUsersFragment();
        adapter.fragments.add(blockedUsersFragment);
        adapter.titles.add("Blocked");

        FriendsListFragment friendsListFragment = new FriendsListFragment();
        adapter.fragments.add(friendsListFragment);
        adapter.titles.add("Connections");

        // Both lists are filled before setAdapter, so the pager sees a count of 3 the first time
        // it lays out.
        viewPager.setAdapter(adapter);
        // Turns off the pager's own saving and restoring of its view state, such as the selected
        // page.
        viewPager.setSaveEnabled(false);
        tabLayout = view.findViewById(R.id.tabs);
        // Creates one tab per adapter page, labelled from getPageTitle, and keeps tab selection
        // and pager position in step.
        tabLayout.setupWithViewPager(viewPager);



        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }




    /**
     * Pager adapter backed by two lists that the outer fragment fills directly. getCount follows
     * only the fragment list, so the titles list must hold at least as many entries.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }



}
