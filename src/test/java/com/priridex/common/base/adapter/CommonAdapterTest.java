package com.priridex.common.base.adapter;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priridex.common.R;
import com.priridex.common.adapter.recycler.ItemAdapter;
import com.priridex.common.adapter.recycler.section.ItemConfig;
import com.priridex.common.base.adapter.multitype.ItemTypeCallback;
import com.priridex.common.widget.refresh.NormalLoadMoreFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The list adapters' rows: the layout chosen for each item, the footer after the data, and the
 * section titles of ItemAdapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);
    private final List<String> bound = new ArrayList<>();

    private ViewHolder row(CommonAdapter<?> adapter, int position) {
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void multiTypeAdapterInflatesEachItemsLayoutAndPutsTheFooterLast() {
        MultiTypeAdapter<String> adapter = new MultiTypeAdapter<String>(context, Arrays.asList("old", "new"),
                new ItemTypeCallback<String>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        return itemType == 1 ? R.layout.dialog_confirm : R.layout.dialog_confirm_title;
                    }

                    @Override
                    public int getItemType(int position, String s) {
                        return s.equals("new") ? 1 : 0;
                    }
                }) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                bound.add(position + s);
                holder.setText(R.id.tv_content, s);
            }
        };
        NormalLoadMoreFooter footer = new NormalLoadMoreFooter();
        adapter.setLoadMoreView(footer);

        assertEquals(3, adapter.getItemCount());
        assertEquals(2, adapter.getDataCount());
        assertNotNull(row(adapter, 0).getView(R.id.tv_title));
        assertEquals(null, row(adapter, 1).getView(R.id.tv_title));
        assertEquals("new", ((TextView) row(adapter, 1).getView(R.id.tv_content)).getText().toString());
        assertEquals(Arrays.asList("0old", "1new", "1new"), bound);

        ViewHolder last = row(adapter, 2);
        assertSame(last, footer.getView());
        footer.setState(4);
        assertEquals(0, last.getView(R.id.ll_no_more).getVisibility());
    }

    @Test
    public void itemAdapterPutsATitleRowBeforeEachSection() {
        ItemAdapter<String> adapter = new ItemAdapter<String>(context, R.layout.dialog_confirm,
                Arrays.asList("A:1", "A:2", "B:1"), new ItemConfig<String>() {
            @Override
            public String getItemTitle(String s) {
                return s.substring(0, 1);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.dialog_confirm_title;
            }

            @Override
            public int getTitleViewId() {
                return R.id.tv_title;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                bound.add(position + s);
            }
        };

        assertEquals(5, adapter.getItemCount());
        assertEquals("A", ((TextView) row(adapter, 0).getView(R.id.tv_title)).getText().toString());
        row(adapter, 1);
        row(adapter, 2);
        assertEquals("B", ((TextView) row(adapter, 3).getView(R.id.tv_title)).getText().toString());
        row(adapter, 4);
        assertEquals(Arrays.asList("0A:1", "1A:2", "2B:1"), bound);
    }
}
