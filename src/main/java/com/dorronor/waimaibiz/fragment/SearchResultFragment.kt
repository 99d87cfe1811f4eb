/*
 * Shows order search results in a list. onViewCreated wires an OrderAdapter to the list and to
 * OrderViewModel.pageData, and search asks the view model for the first page matching a keyword.
 * Results reach the list only through pageData, so the observer must be in place before any search
 * runs.
 */
package com.dorronor.waimaibiz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.dorronor.waimaibiz.adapter.OrderAdapter
import com.dorronor.waimaibiz.util.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.OrderViewModel
import com.mirara.waimaibiz.R

/** OrderSearchActivity's results: the shop's orders that match a search text (biz/order/items {page, search}), newest first. */
class SearchResultFragment : Fragment() {
    private lateinit var viewModel: OrderViewModel
    private lateinit var adapter: OrderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // type 6: each row's buttons follow its own order's state, as a search mixes all states
        adapter = OrderAdapter(requireContext(), 6)
        view.findViewById<ListView>(R.id.list_view).adapter = adapter
        viewModel = obtainViewModel(OrderViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop with the view; each emitted page's data goes
        // to setItems, and then the list redraws.
        viewModel.pageData.observe(viewLifecycleOwner) { page ->
            adapter.setItems(page.data)
            adapter.notifyDataSetChanged()
        }
        // Runs after the observer is registered. A fragment made with newInstance(null) shows
        // nothing until search is called.
        arguments?.getString(ARG_SEARCH)?.let { search(it) }
    }

    fun search(keyword: String) {
        viewModel.requestHistoryOrders(1, null, null, null, null, keyword, context)
    }

    companion object {
        private const val ARG_SEARCH = "search"

        fun newInstance(search: String?) = SearchResultFragment().apply {
            arguments = Bundle().apply { putString(ARG_SEARCH, search) }
        }
    }
}
