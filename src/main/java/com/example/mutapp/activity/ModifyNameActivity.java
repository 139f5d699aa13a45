/*
 * Edits the user's nickname. The field is pre-filled from UserInfo.name(), and the title-bar save
 * action calls saveData. A blank trimmed name only shows a toast. Otherwise a GET with the uid and
 * the encoded nickname is sent; on success the name is stored locally and the screen closes, and
 * on failure the returned message is shown.
 */
package com.example.mutapp.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.et_reset_name)
    EditText etName;

    @Override
    protected void initWidgets() {
        clearWindowBackground();
        setTitleBarText("编辑用户名");
        setTitleBarRight("保存");
        etName.setText(UserInfo.name());
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void setListeners() {
        setTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    private void saveData() {
        final String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            showToast("请输入用户名");
        } else {
            showLoadingDialog();
            // Uri.encode keeps spaces or symbols in the name from breaking the query string.
            String url = String.format("http://api.app-server.example/index.php/Appapi/user/edit_name?uid=%s&nickname=%s", UserInfo.uid(), Uri.encode(name));
            httpGet(url, new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String response) {
                    dismissLoadingDialog();
                    // The local name changes only after the server reports success, so a failed
                    // request leaves it as before.
                    UserInfo.name(name);
                    showToast("修改成功");
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    dismissLoadingDialog();
                    showToast(message);
                }
            });
        }
    }
}
