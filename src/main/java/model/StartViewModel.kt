package model

typealias StartViewModel = state.ModsState
