package com.jalririo.hatkaraoke;

import android.os.AsyncTask;

import org.json.JSONArray;

/**
 * Loads the song categories for the device's language into the main screen's drawer.
 */
final class CategoryLoadTask extends AsyncTask<Void, Void, String> {
    private Main_Kara5 main;

    CategoryLoadTask(Main_Kara5 m) {
        main = m;
    }

    @Override
    protected final String doInBackground(Void... params) {
        String result = "";
        try {
            ApiClient apiClient = new ApiClient();
            String times = apiClient.fetchTimes();
            if (times.length() > 0) {
                Constants.SERVER_TIME_OFFSET = System.currentTimeMillis() - Long.valueOf(times);
            }
            String hash = RequestSigner.sign(Constants.ENCRYPTION_KEY, times);
            result = apiClient.getAlbum(AppUtils.getLanguageCode(), hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final void onPostExecute(String result) {
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                main.categories.add(new CategoryItem(array.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        main.categoryAdapter = new CategoryAdapter(main, main.categories);
        main.categoryList.setAdapter(main.categoryAdapter);
        // The list sits in the drawer's scroll view, so it shows all its rows at full height.
        AppUtils.fitListViewHeight(main.categoryList);
    }
}
